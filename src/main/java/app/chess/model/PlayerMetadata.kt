package app.chess.model

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

/**
 * Field numbers are color 1, ratings 2, external_metadata 3 and name 4. Every writer emits name
 * before external_metadata, so the order on the wire is 1, 2, 4, 3.
 */
class PlayerMetadata(
    val color: Color2 = Color2.COLOR_UNSPECIFIED,
    ratings: List<Rating> = emptyList(),
    val name: String? = null,
    val externalMetadata: ExternalPlayerMetadata? = null,
    unknownFields: j_2 = j_2.i,
) : l_2<PlayerMetadata, Nothing>(ADAPTER, unknownFields) {
    val ratings: List<Rating> = ch.b_2.d("ratings", ratings)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PlayerMetadata) return false
        // Unknown fields kept from decoding take part in equality, so two values that differ only
        // there are not equal.
        if (c() != other.c()) return false
        if (color != other.color) return false
        if (ratings != other.ratings) return false
        if (name != other.name) return false
        if (externalMetadata != other.externalMetadata) return false
        return true
    }

    override fun hashCode(): Int {
        // the hash is cached in the base message once computed
        var result = e
        // Zero doubles as "not yet computed", so a hash that really comes out as 0 is recomputed
        // on every call.
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + color.hashCode()
            result = result * 37 + ratings.hashCode()
            // A null name or externalMetadata hashes to 0 through Kotlin's nullable hashCode.
            result = result * 37 + name.hashCode()
            result = result * 37 + externalMetadata.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """color=$color"""
        if (ratings.isNotEmpty()) result += """ratings=$ratings"""
        if (name != null) result += """name=${ch.b_2.h(name)}"""
        if (externalMetadata != null) result += """external_metadata=$externalMetadata"""
        return result.joinToString(prefix = "PlayerMetadata{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<PlayerMetadata> = object : o_2<PlayerMetadata>(
            e_2.LENGTH_DELIMITED,
            PlayerMetadata::class,
            s0_2.PROTO_3,
            null
        ) {
            // This must skip exactly the fields f skips. An unspecified color adds nothing,
            // because proto3 leaves the default enum value off the wire.
            override fun j(value: PlayerMetadata): Int {
                var size = value.c().m()
                if (value.color != Color2.COLOR_UNSPECIFIED) size += Color2.ADAPTER.k(1, value.color)
                size += Rating.ADAPTER.b().k(2, value.ratings)
                size += o_2.r.k(4, value.name)
                size += ExternalPlayerMetadata.ADAPTER.k(3, value.externalMetadata)
                return size
            }

            override fun f(writer: n0_2, value: PlayerMetadata) {
                if (value.color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.h(writer, 1, value.color)
                Rating.ADAPTER.b().h(writer, 2, value.ratings)
                o_2.r.h(writer, 4, value.name)
                ExternalPlayerMetadata.ADAPTER.h(writer, 3, value.externalMetadata)
                writer.a(value.c())
            }

            // These steps are the exact mirror of f, with unknown fields first. Change both
            // together when a field is added.
            override fun g(writer: r0_2, value: PlayerMetadata) {
                writer.e(value.c())
                ExternalPlayerMetadata.ADAPTER.i(writer, 3, value.externalMetadata)
                o_2.r.i(writer, 4, value.name)
                Rating.ADAPTER.b().i(writer, 2, value.ratings)
                if (value.color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.i(writer, 1, value.color)
            }

            override fun d(reader: k0_2): PlayerMetadata {
                var color: Color2 = Color2.COLOR_UNSPECIFIED
                val ratings = mutableListOf<Rating>()
                var name: String? = null
                var externalMetadata: ExternalPlayerMetadata? = null
                // The token is taken before the loop and handed to f after it. Any tag read
                // outside that span is not captured in unknownFields.
                val token = reader.e()
                while (true) {
                    val tag = reader.i()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    when (tag) {
                        // An enum number this code does not know is stored as an unknown varint
                        // under tag 1, and color keeps its earlier value instead of failing the
                        // whole message.
                        1 -> try {
                            color = Color2.ADAPTER.d(reader)
                        } catch (e: o_2.a_2) {
                            reader.a(tag, e_2.VARINT, e.b.toLong())
                        }
                        // Each tag 2 record appends, so repeats build the list in wire order. A
                        // repeated tag 1, 3 or 4 keeps the last value read.
                        2 -> ratings.add(Rating.ADAPTER.d(reader))
                        3 -> externalMetadata = ExternalPlayerMetadata.ADAPTER.d(reader)
                        4 -> name = o_2.r.d(reader)
                        else -> reader.o(tag)
                    }
                }
                val unknownFields = reader.f(token)
                return PlayerMetadata(
                    color = color,
                    ratings = ratings,
                    name = name,
                    externalMetadata = externalMetadata,
                    unknownFields = unknownFields
                )
            }
        }
    }
}
