/*
 * Maps decimal strings to a 16-byte integer field, writing through a delegate and reading back as
 * a decimal string.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object U128: BCSType<kotlin.String> {
  private val delegator = BigInteger(LENGTH)

  const val LENGTH = 16

  override fun serialize(value: kotlin.String, writer: BCSWriter): BCSWriter {
    return delegator.serialize(java.math.BigInteger(value), writer)
  }

  override fun deserialize(reader: BCSReader): kotlin.String {
    // Signum 1 makes the bytes a non-negative magnitude, so the result never has a minus sign.
    return java.math.BigInteger(1, reader.readBytes(LENGTH, true)).toString(10)
  }
}
