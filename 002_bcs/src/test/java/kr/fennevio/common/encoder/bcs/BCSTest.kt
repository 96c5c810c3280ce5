/*
 * Checks the BCS encoder byte by byte: writer and reader primitives, ULEB128 lengths, fixed-width
 * little-endian integers, 128- and 256-bit integers given as decimal strings, byte and text
 * vectors, composites and enums. Most cases go through check, which serializes, compares the hex
 * and reads the value back with nothing left over, so each expected string pins both directions.
 */
package kr.fennevio.common.encoder.bcs

import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kr.fennevio.common.encoder.bcs.type.BCSType
import kr.fennevio.common.encoder.bcs.type.BigInteger
import kr.fennevio.common.encoder.bcs.type.Bool
import kr.fennevio.common.encoder.bcs.type.ByteVector
import kr.fennevio.common.encoder.bcs.type.Bytes
import kr.fennevio.common.encoder.bcs.type.Enum
import kr.fennevio.common.encoder.bcs.type.FixedArray
import kr.fennevio.common.encoder.bcs.type.I128
import kr.fennevio.common.encoder.bcs.type.I16
import kr.fennevio.common.encoder.bcs.type.I256
import kr.fennevio.common.encoder.bcs.type.I32
import kr.fennevio.common.encoder.bcs.type.I64
import kr.fennevio.common.encoder.bcs.type.I8
import kr.fennevio.common.encoder.bcs.type.Map
import kr.fennevio.common.encoder.bcs.type.Struct
import kr.fennevio.common.encoder.bcs.type.Triple
import kr.fennevio.common.encoder.bcs.type.U128
import kr.fennevio.common.encoder.bcs.type.U16
import kr.fennevio.common.encoder.bcs.type.U256
import kr.fennevio.common.encoder.bcs.type.U32
import kr.fennevio.common.encoder.bcs.type.U64
import kr.fennevio.common.encoder.bcs.type.U8
import kr.fennevio.common.encoder.bcs.type.ULEB128
import kr.fennevio.common.encoder.bcs.type.Vector
import kr.fennevio.common.encoder.bcs.type.option
import kr.fennevio.common.encoder.bcs.type.pair

class BCSTest {

    private fun hex(bytes: ByteArray) = bytes.joinToString(" ") { "%02x".format(it) }

    /** Asserts the bytes written and that they read back to the same value, with nothing left over. */
    private fun <T> BCSType<T>.check(value: T, expected: String) {
        val bytes = serialize(value).toByteArray()
        assertEquals(expected, hex(bytes))
        val reader = BCSReader(bytes)
        assertEquals(value, deserialize(reader))
        // This catches a deserializer that stops early and leaves trailing bytes unread.
        assertTrue(reader.isAtEnd())
    }

    /**
     * Erases the type parameter so that types of different value kinds can share one map for
     * Struct and Enum.
     */
    @Suppress("UNCHECKED_CAST")
    private fun any(type: BCSType<*>) = type as BCSType<Any>

    @Test
    fun writerAndReader() {
        // Traced: 01 02 reversed gives 02 01; 300 in ULEB is ac 02; the vector writes its length
        // 02, then 7*10+0+2=72 (48) and 8*10+1+2=83 (53).
        val bytes = BCSWriter()
            .writeBytes(byteArrayOf(1, 2), littleEndian = true)
            .writeULEB(300u)
            .writeVector(listOf(7, 8)) { item, index, size -> writeByte((item * 10 + index + size).toByte()) }
            .toByteArray()
        assertEquals("02 01 ac 02 02 48 53", hex(bytes))

        val reader = BCSReader(bytes)
        assertContentEquals(byteArrayOf(1, 2), reader.readBytes(2, littleEndian = true))
        assertEquals(300u, reader.readULEB())
        // readVector reads the ULEB length first, then calls the block with each index and that
        // size.
        assertEquals(listOf("0/2:72", "1/2:83"), reader.readVector { index, size -> "$index/$size:${readByte()}" })
        assertEquals(7, reader.position)
        assertTrue(reader.isAtEnd())
        assertFailsWith<IndexOutOfBoundsException> { reader.readBytes(1) }
    }

    @Test
    fun ulebGroupsSevenBitsLowFirst() {
        ULEB128.check(0u, "00")
        ULEB128.check(127u, "7f")
        ULEB128.check(128u, "80 01")
        // UInt.MAX_VALUE takes five groups: four full groups of seven bits, then 0f, which holds
        // the top four bits.
        ULEB128.check(UInt.MAX_VALUE, "ff ff ff ff 0f")
    }

    @Test
    fun fixedWidthValues() {
        Bool.check(true, "01")
        U8.check(255u, "ff")
        U16.check(0x0102u, "02 01")
        U32.check(1u, "01 00 00 00")
        U64.check(ULong.MAX_VALUE, "ff ff ff ff ff ff ff ff")
        U128.check("1", "01" + " 00".repeat(15))
        // 256 is 0x100, so least significant byte first gives 00 01 and then thirty zero bytes.
        U256.check("256", "00 01" + " 00".repeat(30))
        I8.check(-1, "ff")
        I16.check(-2, "fe ff")
        I32.check(-2, "fe ff ff ff")
        I64.check(Long.MIN_VALUE, "00 00 00 00 00 00 00 80")
        I128.check("255", "ff" + " 00".repeat(15))
        // BigInteger(3) is a three-byte signed width: -129 is ff ff 7f in two's complement and is
        // written low byte first.
        BigInteger(3).check(java.math.BigInteger.valueOf(-129), "7f ff ff")
    }

    @Test
    fun negativeBigIntegersPadWithFf() {
        I128.check("-1", List(16) { "ff" }.joinToString(" "))
        // In 32 bytes, -256 is all ff except the lowest byte, 00, which is written first.
        I256.check("-256", "00" + " ff".repeat(31))
    }

    @Test
    fun unsignedBigIntegersReadUnsigned() {
        // All ones must read back as 2^128-1, not -1, so unsigned types read the bytes as an
        // unsigned magnitude.
        U128.check("340282366920938463463374607431768211455", List(16) { "ff" }.joinToString(" "))
        U256.check(java.math.BigInteger.TWO.pow(256).dec().toString(), List(32) { "ff" }.joinToString(" "))
    }

    @Test
    fun bytesAndText() {
        assertEquals("03 01 02 03", hex(ByteVector.serialize(byteArrayOf(1, 2, 3)).toByteArray()))
        assertContentEquals(byteArrayOf(1, 2, 3), ByteVector.deserialize(byteArrayOf(3, 1, 2, 3)))
        assertContentEquals(byteArrayOf(9, 8), Bytes(2).deserialize(Bytes(2).serialize(byteArrayOf(9, 8)).toByteArray()))
        // The length counts UTF-8 bytes, not characters: three bytes for the Hangul syllable plus
        // one for a gives 04.
        kr.fennevio.common.encoder.bcs.type.String.check("한a", "04 ed 95 9c 61")
    }

    @Test
    fun composites() {
        Vector(U8).check(listOf(1u, 2u), "02 01 02")
        FixedArray(2, U16).check(listOf(1u, 2u), "01 00 02 00")
        // Option is written as the tag 00 for null, or as 01 followed by the value.
        option(U8).check(null, "00")
        option(U8).check(5u, "01 05")
        pair(U8, Bool).check(7u.toUByte() to true, "07 01")
        Triple(U8, Bool, U8).check(Triple(1u, false, 2u), "01 00 02")
        Map(U8, Bool).check(mapOf(1u.toUByte() to true, 2u.toUByte() to false), "02 01 01 02 00")
        // Struct fields are written in map order, b then a, with no names and no count.
        Struct(mapOf("b" to any(U8), "a" to any(Bool))).check(mapOf("b" to 9u.toUByte(), "a" to true), "01 09")
    }

    @Test
    fun enumIndexesVariantsBySortedName() {
        // Variant indexes follow the sorted names, so alpha is 0 and zeta is 1 whatever the map
        // order; an unknown name throws.
        val enum = Enum(mapOf("zeta" to any(U8), "alpha" to any(Bool)))
        enum.check("zeta" to 4u.toUByte(), "01 04")
        enum.check("alpha" to false, "00 00")
        assertFailsWith<IllegalArgumentException> { enum.serialize("beta" to true) }
    }

    @Test
    fun optionTagOtherThanZeroReadsPresent() {
        // When reading, any nonzero option tag counts as present, while Bool reads the byte 2 as
        // false.
        assertNull(option(U8).deserialize(byteArrayOf(0)))
        assertEquals(5u, option(U8).deserialize(byteArrayOf(2, 5)))
        assertFalse(Bool.deserialize(byteArrayOf(2)))
    }
}
