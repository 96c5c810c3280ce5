package kr.fennevio.common.encoder

/**
 * Unsigned LEB128: seven bits a byte, lowest group first, with the high bit set on every byte but
 * the last, e.g. 300 becomes AC 02.
 */
object ULEB {

    fun encode(value: UInt): ByteArray {
        val bytes = mutableListOf<Byte>()
        var rest = value

        // do-while makes zero still write one byte, "00".
        do {
            val group = (rest and 0x7Fu).toInt()
            rest = rest shr 7
            bytes.add((if (rest == 0u) group else group or 0x80).toByte())
        } while (rest != 0u)

        return bytes.toByteArray()
    }

    /**
     * Returns the value and the number of bytes it took from position on.
     */
    fun decode(bytes: ByteArray, position: Int): Pair<UInt, Int> {
        var value = 0u
        var count = 0

        do {
            // Reads until a byte without the high bit. If the array ends first, the index throws.
            val byte = bytes[position + count].toInt()
            value = value or ((byte and 0x7F).toUInt() shl (7 * count))
            count++
        } while (byte and 0x80 != 0)

        return value to count
    }
}
