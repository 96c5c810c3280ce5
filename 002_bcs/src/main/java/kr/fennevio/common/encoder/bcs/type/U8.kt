/*
 * Encodes a UByte as a single raw byte.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object U8: BCSType<UByte> {
  const val LENGTH = 1

  override fun serialize(value: UByte, writer: BCSWriter): BCSWriter {
    // toByte keeps the bit pattern, so 200u is stored as -56, and toUByte in deserialize restores
    // 200.
    return writer.writeByte(value.toByte())
  }

  override fun deserialize(reader: BCSReader): UByte {
    return reader.readByte().toUByte()
  }
}
