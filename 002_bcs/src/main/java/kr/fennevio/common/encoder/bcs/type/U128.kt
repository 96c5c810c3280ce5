package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object U128: BCSType<String> {
  private val delegator = BigInteger(16)

  const val LENGTH = 16

  override fun serialize(value: String, writer: BCSWriter): BCSWriter {
    return delegator.serialize(java.math.BigInteger(value), writer)
  }

  override fun deserialize(reader: BCSReader): String {
    return delegator.deserialize(reader).toString(10)
  }
}
