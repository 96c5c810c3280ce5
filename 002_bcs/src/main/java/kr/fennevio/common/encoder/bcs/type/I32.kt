/*
 * Writes an Int via getLittleEndian and decodes it from exactly LENGTH (four) bytes with
 * toIntWithinLittleEndian, so every read takes four bytes.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter
import kr.fennevio.common.extension.getLittleEndian
import kr.fennevio.common.extension.toIntWithinLittleEndian

object I32: BCSType<Int> {

    const val LENGTH = 4

    override fun serialize(value: Int, writer: BCSWriter) = writer.writeBytes(value.getLittleEndian())

    override fun deserialize(reader: BCSReader) = reader.readBytes(LENGTH).toIntWithinLittleEndian()

}
