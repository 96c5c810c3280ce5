/*
 * Converts between integers and little-endian byte arrays through a ByteBuffer set to
 * LITTLE_ENDIAN. Each unsigned type reuses the signed conversion of the same width and keeps the
 * bit pattern, so UInt.MAX_VALUE writes ff ff ff ff.
 */
package kr.fennevio.common.extension

import java.nio.ByteBuffer
import java.nio.ByteOrder

private fun littleEndianBuffer(size: Int): ByteBuffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

/**
 * The buffer wraps the array itself and reads from index 0. Bytes past the type's width are
 * ignored, and a shorter array throws BufferUnderflowException.
 */
private fun ByteArray.littleEndianBuffer(): ByteBuffer = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN)

/**
 * The bytes least significant first, e.g. 0x0102 gives 02 01.
 */
fun Short.getLittleEndian(): ByteArray = littleEndianBuffer(Short.SIZE_BYTES).putShort(this).array()

fun Int.getLittleEndian(): ByteArray = littleEndianBuffer(Int.SIZE_BYTES).putInt(this).array()

fun Long.getLittleEndian(): ByteArray = littleEndianBuffer(Long.SIZE_BYTES).putLong(this).array()

val UShort.littleEndian: ByteArray
    get() = toShort().getLittleEndian()

val UInt.littleEndian: ByteArray
    get() = toInt().getLittleEndian()

val ULong.littleEndian: ByteArray
    get() = toLong().getLittleEndian()

/**
 * Reads the first bytes of the array, least significant first.
 */
fun ByteArray.toShortWithinLittleEndian(): Short = littleEndianBuffer().short

fun ByteArray.toIntWithinLittleEndian(): Int = littleEndianBuffer().int

fun ByteArray.toLongWithinLittleEndian(): Long = littleEndianBuffer().long

/**
 * The signed read keeps every bit, so ff ff reads as -1 and toUShort turns it into 65535.
 */
fun ByteArray.toUShortWithinLittleEndian(): UShort = toShortWithinLittleEndian().toUShort()

fun ByteArray.toUIntWithinLittleEndian(): UInt = toIntWithinLittleEndian().toUInt()

fun ByteArray.toULongWithinLittleEndian(): ULong = toLongWithinLittleEndian().toULong()
