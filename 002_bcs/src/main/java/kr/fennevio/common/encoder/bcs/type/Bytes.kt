/*
 * Writes a byte array with no length prefix, so reading takes exactly size bytes, a count both
 * sides must agree on.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class Bytes(val size: Int) : BCSType<ByteArray> {

    override fun serialize(value: ByteArray, writer: BCSWriter): BCSWriter {
        return writer.writeBytes(value)
    }

    override fun deserialize(reader: BCSReader): ByteArray {
        return reader.readBytes(size)
    }
}
