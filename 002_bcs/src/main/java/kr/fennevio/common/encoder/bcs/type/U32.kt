/*
 * Converts UInt values to and from four little-endian bytes, with no length prefix.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter
import kr.fennevio.common.extension.littleEndian
import kr.fennevio.common.extension.toUIntWithinLittleEndian

object U32: BCSType<UInt> {

  const val LENGTH = 4

  override fun serialize(value: UInt, writer: BCSWriter): BCSWriter {
    return writer.writeBytes(value.littleEndian)
  }

  override fun deserialize(reader: BCSReader): UInt {
    // Reads a fixed four bytes, so 01 00 00 00 decodes to 1u.
    return reader
      .readBytes(LENGTH)
      .toUIntWithinLittleEndian()
  }
}
