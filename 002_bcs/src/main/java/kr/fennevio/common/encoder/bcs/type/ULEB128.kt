/*
 * Passes UInt values straight to the writer's and reader's ULEB methods, which Vector also uses
 * for its length prefix.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object ULEB128: BCSType<UInt> {

  override fun serialize(value: UInt, writer: BCSWriter): BCSWriter {
    return writer.writeULEB(value)
  }

  override fun deserialize(reader: BCSReader): UInt {
    return reader.readULEB()
  }
}
