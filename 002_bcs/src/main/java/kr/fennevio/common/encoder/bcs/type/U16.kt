/*
 * Converts UShort values to and from their two-byte little-endian form through the writer and
 * reader.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter
import kr.fennevio.common.extension.littleEndian
import kr.fennevio.common.extension.toUShortWithinLittleEndian

object U16: BCSType<UShort> {

  const val LENGTH = 2

  override fun serialize(value: UShort, writer: BCSWriter): BCSWriter {
    return writer.writeBytes(value.littleEndian)
  }

  override fun deserialize(reader: BCSReader): UShort {
    // Always consumes exactly LENGTH bytes, so the bytes 02 01 decode to 0x0102.
    return reader
      .readBytes(LENGTH)
      .toUShortWithinLittleEndian()
  }
}
