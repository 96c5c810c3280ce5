/*
 * Encodes a nullable value as a tag byte: 0 for null, otherwise 1 followed by the inner encoding;
 * option builds it outside the module.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class Option<T> internal constructor(
    val type: BCSType<T>,
): BCSType<T?> {

    override fun serialize(value: T?, writer: BCSWriter): BCSWriter {
        if (value == null) {
            writer.writeByte(0)
        } else {
            writer.writeByte(1)
            type.serialize(value, writer)
        }

        return writer
    }

    override fun deserialize(reader: BCSReader): T? {
        // Any tag other than 0 counts as present, so both 1 and 2 lead to decoding the inner
        // value.
        val isNull = reader.readByte() == 0.toByte()
        if (isNull) return null

        return type.deserialize(reader)
    }

}

/**
 * The public way to build an Option outside this module.
 */
fun <T> option(type: BCSType<T>): Option<T> = Option(type)
