/*
 * Pairs a serializer with a deserializer for one Kotlin type, and decoding a raw array wraps it in
 * a fresh reader.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

interface BCSType<KotlinType> {
    fun serialize(value: KotlinType, writer: BCSWriter = BCSWriter()): BCSWriter
    fun deserialize(bytes: ByteArray): KotlinType = deserialize(BCSReader(bytes))
    fun deserialize(reader: BCSReader): KotlinType
}
