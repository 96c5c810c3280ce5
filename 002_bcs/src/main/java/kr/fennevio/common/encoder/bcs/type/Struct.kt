/*
 * Encodes a record whose fields are named in a map, writing each field's value in ascending order
 * of its name rather than map order.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class Struct(
    val types: kotlin.collections.Map<kotlin.String, BCSType<Any>>,
): BCSType<kotlin.collections.Map<kotlin.String, Any>> {

    private val sortedTypes = types.entries.sortedWith { a, b -> a.key.compareTo(b.key) }

    override fun serialize(
        value: kotlin.collections.Map<kotlin.String, Any>,
        writer: BCSWriter
    ): BCSWriter {
        // Every field name in types must be present in value, or the !! throws.
        sortedTypes.forEach { (name, type) ->
            type.serialize(value[name]!!, writer)
        }

        return writer
    }

    override fun deserialize(reader: BCSReader) = sortedTypes.associate { (name, type) ->
        name to type.deserialize(reader)
    }

}
