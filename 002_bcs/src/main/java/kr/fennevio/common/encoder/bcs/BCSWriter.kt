/*
 * Collects encoded bytes in a growable list, and each write appends and returns the same writer so
 * calls can chain, while toByteArray copies the result out. Vectors are written as a ULEB element
 * count followed by each element through the callback, which is the layout the reader expects.
 */
package kr.fennevio.common.encoder.bcs

import kr.fennevio.common.encoder.ULEB

class BCSWriter {

    private val bytes = mutableListOf<Byte>()

    val length: Int
        get() = bytes.size

    fun writeByte(b: Byte): BCSWriter {
        return this.also { bytes.add(b) }
    }

    /**
     * With littleEndian set, the bytes are appended in reverse order.
     */
    fun writeBytes(bytes: ByteArray, littleEndian: Boolean = false): BCSWriter {
        return this.also { this.bytes.addAll(if (littleEndian) bytes.reversed() else bytes.toList()) }
    }

    fun writeBytes(bytes: Collection<Byte>, littleEndian: Boolean = false): BCSWriter {
        return this.also { this.bytes.addAll(if (littleEndian) bytes.reversed() else bytes) }
    }

    fun writeULEB(value: UInt): BCSWriter {
        return writeBytes(ULEB.encode(value))
    }

    fun <T> writeVector(vector: List<T>, write: BCSWriter.(T, Int, Int) -> Unit): BCSWriter {
        val vectorSize = vector.size

        return this.also {
            this.writeULEB(vectorSize.toUInt())
            vector.forEachIndexed { index, item ->
                this.write(item, index, vectorSize)
            }
        }
    }

    fun toByteArray(): ByteArray {
        return bytes.toByteArray()
    }
}
