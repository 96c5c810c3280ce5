package kr.fennevio.logger.context

import java.util.Collections

/**
 * Fields that every log line carries, from any logger; setting a key again overwrites it.
 */
object GlobalLogContext {

    private val fields = Collections.synchronizedMap(LinkedHashMap<String, Any?>())

    fun set(key: String, value: Any?) {
        fields[key] = value
    }

    /**
     * Copying iterates the map, and a synchronizedMap must be iterated under its own lock.
     * LinkedHashMap keeps the fields in first-set order.
     */
    internal fun snapshot(): Map<String, Any?> = synchronized(fields) { fields.toMap() }
}
