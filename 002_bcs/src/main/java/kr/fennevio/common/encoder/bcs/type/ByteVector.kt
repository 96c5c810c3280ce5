/*
 * Encodes a byte array as a ULEB length prefix followed by the raw bytes, and reading takes that
 * length back first.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object ByteVector : BCSType<ByteArray> {

    override fun serialize(value: ByteArray, writer: BCSWriter): BCSWriter {
        return writer
            .writeULEB(value.size.toUInt())
            .writeBytes(value)
    }

    override fun deserialize(reader: BCSReader): ByteArray {
        val length = reader.readULEB().toInt()
        return reader.readBytes(length)
    }
}
