package kr.fennevio.example

import kr.fennevio.common.encoder.bcs.type.BCSType
import kr.fennevio.common.encoder.bcs.type.Struct
import kr.fennevio.common.encoder.bcs.type.U64
import kr.fennevio.common.encoder.bcs.type.Vector
import kr.fennevio.common.encoder.bcs.type.String as BCSString

/**
 * Encodes a Struct of a name, an amount and tags, prints its BCS bytes in hex and decodes them
 * back. Arguments: name amount tag,tag,...
 */
@Suppress("UNCHECKED_CAST")
fun main(args: Array<String>) {
    // The casts let fields of different types share one map. Map order sets byte order: name,
    // amount, tags.
    val record = Struct(
        mapOf(
            "name" to BCSString as BCSType<Any>,
            "amount" to U64 as BCSType<Any>,
            "tags" to Vector(BCSString) as BCSType<Any>,
        )
    )
    val value = mapOf(
        "name" to args.getOrElse(0) { "coin" },
        "amount" to args.getOrElse(1) { "42" }.toULong(),
        "tags" to args.getOrElse(2) { "red,blue" }.split(","),
    )

    val bytes = record.serialize(value).toByteArray()
    println("hex:     ${bytes.joinToString("") { "%02x".format(it) }}")
    println("decoded: ${record.deserialize(bytes)}")
}
