/*
 * Encodes a tagged variant as a ULEB index followed by that variant's payload. Indices follow
 * alphabetical name order, not map order, so for names "b" and "a", "a" gets 0 and "b" gets 1. An
 * unknown name throws IllegalArgumentException.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class Enum(val types: kotlin.collections.Map<kotlin.String, BCSType<Any>>) : BCSType<kotlin.Pair<kotlin.String, Any>> {

    private val sortedTypes = types
        .toList()
        .sortedBy { it.first }

    override fun serialize(value: kotlin.Pair<kotlin.String, Any>, writer: BCSWriter): BCSWriter {
        for (i in sortedTypes.indices) {
            val (name, type) = sortedTypes[i]

            if (name == value.first) {
                writer.writeULEB(i.toUInt())
                type.serialize(value.second, writer)
                return writer
            }
        }

        throw IllegalArgumentException("Invalid enum key: ${value.first}")
    }

    override fun deserialize(reader: BCSReader): kotlin.Pair<kotlin.String, Any> {
        // The index picks the variant whose type then decodes the remaining payload.
        val index = reader.readULEB().toInt()

        return sortedTypes[index]
            .run { first to second.deserialize(reader) }
    }
}
