/*
 * Encodes a list of known length as its elements back to back, with no length prefix.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class FixedArray<T>(
    val size: Int,
    val type: BCSType<T>,
): BCSType<List<T>> {

    override fun serialize(
        value: List<T>,
        writer: BCSWriter
    ): BCSWriter {
        // Writes as many elements as the list holds; size is only used when reading.
        value.forEach { type.serialize(it, writer) }
        return writer
    }

    override fun deserialize(reader: BCSReader): List<T> = ArrayList<T>(size).apply {
        repeat(this@FixedArray.size) {
            add(type.deserialize(reader))
        }
    }

}
