/*
 * Carries a 32-byte integer as a decimal string: serialize parses it with toBigInteger, and
 * deserialize prints the delegate's result in base 10.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object I256: BCSType<kotlin.String> {
    private val delegator = BigInteger(LENGTH)

    const val LENGTH = 32

    override fun serialize(value: kotlin.String, writer: BCSWriter) = delegator.serialize(value.toBigInteger(), writer)

    override fun deserialize(reader: BCSReader) = delegator.deserialize(reader).toString(10)

}
