package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object U256: BCSType<String> {
  private val delegator = BigInteger(32)

  const val LENGTH = 32

  override fun serialize(value: String, writer: BCSWriter): BCSWriter {
    return delegator.serialize(java.math.BigInteger(value), writer)
  }

  override fun deserialize(reader: BCSReader): String {
    return delegator.deserialize(reader).toString(10)
  }
}
