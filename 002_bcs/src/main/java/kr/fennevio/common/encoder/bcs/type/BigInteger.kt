package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class BigInteger(val length: Int = MAX_LENGTH) : BCSType<java.math.BigInteger> {

    override fun serialize(value: java.math.BigInteger, writer: BCSWriter): BCSWriter {
        // toByteArray is big-endian two's complement with a sign byte, e.g. 255 gives 00 FF.
        val bytes = value.toByteArray()

        // Little-endian, padded up to the fixed length with the sign: zeros, or FF for a negative value
        val padding: Byte = if (value.signum() < 0) -1 else 0

        return writer.writeBytes(bytes.reversedArray().let { reversed -> ByteArray(length) { reversed.getOrElse(it) { padding } } })
    }

    /**
     * Reads exactly length bytes and flips them to big-endian, so a top byte of 0x80 or above
     * yields a negative value.
     */
    override fun deserialize(reader: BCSReader): java.math.BigInteger {
        return java.math.BigInteger(reader.readBytes(length, true))
    }

    companion object {
        const val MAX_LENGTH = 32
    }
}
