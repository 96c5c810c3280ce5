/*
 * Writes a Long via getLittleEndian and decodes it from exactly LENGTH (eight) bytes with
 * toLongWithinLittleEndian, so every read takes eight bytes.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter
import kr.fennevio.common.extension.getLittleEndian
import kr.fennevio.common.extension.toLongWithinLittleEndian

object I64: BCSType<Long> {

    const val LENGTH = 8

    override fun serialize(value: Long, writer: BCSWriter) = writer.writeBytes(value.getLittleEndian())

    override fun deserialize(reader: BCSReader) = reader.readBytes(LENGTH).toLongWithinLittleEndian()

}
