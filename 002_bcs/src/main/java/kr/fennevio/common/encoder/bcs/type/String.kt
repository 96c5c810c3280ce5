/*
 * Encodes text as its UTF-8 bytes stored through ByteVector, and decodes those bytes back with
 * decodeToString.
 */
package kr.fennevio.common.encoder.bcs.type

import kr.fennevio.common.encoder.bcs.BCSReader
import kr.fennevio.common.encoder.bcs.BCSWriter

object String: BCSType<kotlin.String> {

    override fun serialize(value: kotlin.String, writer: BCSWriter) = ByteVector.serialize(value.encodeToByteArray(), writer)

    override fun deserialize(reader: BCSReader) = ByteVector.deserialize(reader).decodeToString()

}
