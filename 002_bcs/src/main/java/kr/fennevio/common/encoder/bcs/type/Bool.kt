/*
 * Encodes a boolean as one byte, 1 or 0, and on reading only byte 1 means true while any other
 * byte means false.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object Bool : BCSType<Boolean> {
    const val LENGTH = 1

    override fun serialize(value: Boolean, writer: BCSWriter): BCSWriter {
        return writer.writeByte(if (value) 1 else 0)
    }

    override fun deserialize(reader: BCSReader): Boolean {
        return reader.readByte() == 1.toByte()
    }
}
