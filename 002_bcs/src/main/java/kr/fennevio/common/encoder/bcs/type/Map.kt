/*
 * Encodes a map as a Vector of key-value Pairs, writing entries in the map's own iteration order.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class Map<K, V>(
    val keyType: BCSType<K>,
    val valueType: BCSType<V>,
): BCSType<kotlin.collections.Map<K, V>> {

    private val vector = Vector(Pair(keyType, valueType))

    override fun serialize(value: kotlin.collections.Map<K, V>, writer: BCSWriter) = vector.serialize(value.map { it.key to it.value }, writer)

    /**
     * If decoded keys repeat, toMap keeps the last value.
     */
    override fun deserialize(reader: BCSReader) = vector.deserialize(reader).toMap()

}
