/*
 * Writes and reads a Byte as one raw byte directly on the writer and reader, with no byte-order
 * step.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object I8: BCSType<Byte> {

    const val LENGTH = 1

    override fun serialize(value: Byte, writer: BCSWriter) = writer.writeByte(value)

    override fun deserialize(reader: BCSReader) = reader.readByte()

}
