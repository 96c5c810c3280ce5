/*
 * Encodes three values of independent types in sequence (first, second, third) with no delimiters.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class Triple<A, B, C>(
    val first: BCSType<A>,
    val second: BCSType<B>,
    val third: BCSType<C>,
): BCSType<kotlin.Triple<A, B, C>> {

    override fun serialize(value: kotlin.Triple<A, B, C>, writer: BCSWriter): BCSWriter {
        first.serialize(value.first, writer)
        second.serialize(value.second, writer)
        third.serialize(value.third, writer)
        return writer
    }

    /**
     * Constructor arguments are evaluated left to right, which keeps the reads in the same order
     * as the writes.
     */
    override fun deserialize(reader: BCSReader) =  kotlin.Triple(
        first.deserialize(reader),
        second.deserialize(reader),
        third.deserialize(reader),
    )

}
