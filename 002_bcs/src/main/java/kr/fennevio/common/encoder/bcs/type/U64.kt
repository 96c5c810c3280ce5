/*
 * Converts ULong values to and from eight little-endian bytes, with the byte count fixed by
 * LENGTH.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter
import kr.fennevio.common.extension.littleEndian
import kr.fennevio.common.extension.toULongWithinLittleEndian

object U64: BCSType<ULong> {

  const val LENGTH = 8

  override fun serialize(value: ULong, writer: BCSWriter): BCSWriter {
    // The least significant byte comes first, so 1uL writes 01 followed by seven zero bytes.
    return writer.writeBytes(value.littleEndian)
  }

  override fun deserialize(reader: BCSReader): ULong {
    return reader
      .readBytes(LENGTH)
      .toULongWithinLittleEndian()
  }
}
