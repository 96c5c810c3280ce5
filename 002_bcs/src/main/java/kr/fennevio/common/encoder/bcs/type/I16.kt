/*
 * Writes a Short via getLittleEndian and decodes it from exactly LENGTH (two) bytes with
 * toShortWithinLittleEndian, so every read takes two bytes.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter
import kr.fennevio.common.extension.getLittleEndian
import kr.fennevio.common.extension.toShortWithinLittleEndian

object I16: BCSType<Short> {

    const val LENGTH = 2

    override fun serialize(value: Short, writer: BCSWriter) = writer.writeBytes(value.getLittleEndian())

    override fun deserialize(reader: BCSReader) = reader.readBytes(LENGTH).toShortWithinLittleEndian()

}
