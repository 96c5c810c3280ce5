/*
 * Reads encoded values in order from a private copy of the input, moving a cursor forward by the
 * number of bytes each read consumes, so callers must read in the same order the writer wrote.
 */
package kr.fennevio.common.encoder.bcs

import kr.fennevio.common.encoder.ULEB

class BCSReader(bytes: ByteArray) {

    val bytes = bytes.copyOf()
    val length = bytes.size

    var position = 0
        private set

    fun readByte(): Byte {
        return bytes[position]
            .also { shift(1) }
    }

    fun readBytes(size: Int, littleEndian: Boolean = false): ByteArray {
        return bytes.copyOfRange(position, position + size)
            .let { if (littleEndian) it.reversedArray() else it }
            .also { shift(size) }
    }

    /**
     * Decode returns the value plus the number of bytes it used, and only that count moves the
     * cursor.
     */
    fun readULEB(): UInt {
        return ULEB.decode(bytes, position)
            .also { shift(it.second) }
            .first
    }

    fun <T> readVector(read: BCSReader.(Int, Int) -> T): List<T> {
        val size = readULEB().toInt()

        return sequence { for (i in 0 until size) yield(read(i, size)) }.toList()
    }

    fun isAtEnd(): Boolean = position >= length

    private fun shift(size: Int) {
        position += size
    }
}
