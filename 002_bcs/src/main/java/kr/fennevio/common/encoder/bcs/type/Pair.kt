/*
 * Encodes two values back to back, first then second, with no separator; the pair function builds
 * it outside the module.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class Pair<A, B> internal constructor(
    val first: BCSType<A>,
    val second: BCSType<B>,
): BCSType<kotlin.Pair<A, B>> {

    override fun serialize(value: kotlin.Pair<A, B>, writer: BCSWriter): BCSWriter {
        first.serialize(value.first, writer)
        second.serialize(value.second, writer)
        return writer
    }

    /**
     * Kotlin evaluates the left operand of to first, so first is read before second, matching the
     * write order.
     */
    override fun deserialize(reader: BCSReader) = first.deserialize(reader) to second.deserialize(reader)

}

/**
 * The public way to build a Pair outside this module.
 */
fun <A, B> pair(first: BCSType<A>, second: BCSType<B>): Pair<A, B> = Pair(first, second)
