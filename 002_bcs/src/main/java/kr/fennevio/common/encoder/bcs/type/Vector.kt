/*
 * Encodes a list as a ULEB element count followed by each element, encoded in order by the element
 * type.
 */
package kr.fennevio.common.encoder.bcs.type

import java.util.ArrayList

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

class Vector<T>(val type: BCSType<T>): BCSType<List<T>> {
  override fun serialize(value: List<T>, writer: BCSWriter): BCSWriter {
    writer.writeULEB(value.size.toUInt())

    value.forEach { type.serialize(it, writer) }

    return writer
  }

  override fun deserialize(reader: BCSReader): List<T> {
    // The count has to be read before any element, matching the order in which serialize wrote
    // them.
    val size = reader.readULEB().toInt()
    val result = ArrayList<T>(size)

    for (i in 0 until size) {
      result.add(type.deserialize(reader))
    }

    return result
  }
}
