/*
 * Describes one player as a protobuf message: a color, a list of ratings, an optional name and an
 * optional nested external metadata message, with unrecognized fields kept as raw bytes. The
 * companion ADAPTER computes the encoded size, writes the message forward or backward, and reads
 * it back. decode collects each field into locals and builds the immutable message once at the
 * end. color uses proto3 default handling, so COLOR_UNSPECIFIED is never written and is what
 * decode yields when tag 1 is absent. Equality, hashing and printing all cover the same five
 * values.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize

class PlayerMetadata(
    val color: Color2 = Color2.COLOR_UNSPECIFIED,
    ratings: List<Rating> = emptyList(),
    val name: String? = null,
    val externalMetadata: ChesscomPlayerMetadata? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PlayerMetadata, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    val ratings: List<Rating> = immutableCopyOf("ratings", ratings)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PlayerMetadata) return false
        if (unknownFields != other.unknownFields) return false
        if (color != other.color) return false
        if (ratings != other.ratings) return false
        if (name != other.name) return false
        if (externalMetadata != other.externalMetadata) return false
        return true
    }

    override fun hashCode(): Int {
        // the hash is cached in the base message once computed
        var result = super.hashCode
        // Folds the five values in order with a multiplier of 37. A null name or externalMetadata
        // contributes 0 through Kotlin's nullable hashCode, so a message with only a name set
        // still hashes apart from one with nothing set.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + color.hashCode()
            result = result * 37 + ratings.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + externalMetadata.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // color is printed even at its default, unlike ratings, name and external_metadata, which
        // appear only when non-empty or non-null; the name passes through sanitize first.
        result += """color=$color"""
        if (ratings.isNotEmpty()) result += """ratings=$ratings"""
        if (name != null) result += """name=${sanitize(name)}"""
        if (externalMetadata != null) result += """external_metadata=$externalMetadata"""
        return result.joinToString(prefix = "PlayerMetadata{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PlayerMetadata> = object : ProtoAdapter<PlayerMetadata>(
            FieldEncoding.LENGTH_DELIMITED,
            PlayerMetadata::class,
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: PlayerMetadata): Int {
                var size = value.unknownFields.size
                // The color is counted only when it differs from COLOR_UNSPECIFIED, the same test
                // both encoders use, so the size and the written bytes agree.
                if (value.color != Color2.COLOR_UNSPECIFIED) size += Color2.ADAPTER.encodedSizeWithTag(1, value.color)
                size += Rating.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ratings)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.name)
                size += ChesscomPlayerMetadata.ADAPTER.encodedSizeWithTag(3, value.externalMetadata)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PlayerMetadata) {
                if (value.color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 1, value.color)
                Rating.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ratings)
                // Tag 4 is written before tag 3 here, and the reverse encode calls 3 then 4 so
                // that its output ends up in this same order.
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                ChesscomPlayerMetadata.ADAPTER.encodeWithTag(writer, 3, value.externalMetadata)
                writer.writeBytes(value.unknownFields)
            }

            // These steps are the exact mirror of the forward encode, with unknown fields first. Change both
            // together when a field is added.
            override fun encode(writer: ReverseProtoWriter, value: PlayerMetadata) {
                writer.writeBytes(value.unknownFields)
                ChesscomPlayerMetadata.ADAPTER.encodeWithTag(writer, 3, value.externalMetadata)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                Rating.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ratings)
                if (value.color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 1, value.color)
            }

            override fun decode(reader: ProtoReader): PlayerMetadata {
                var color: Color2 = Color2.COLOR_UNSPECIFIED
                val ratings = mutableListOf<Rating>()
                var name: String? = null
                var externalMetadata: ChesscomPlayerMetadata? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    when (tag) {
                        // An unknown color number leaves color at COLOR_UNSPECIFIED and is stored
                        // as a varint under tag 1 in the unknown fields, so encode writes it back
                        // after the known fields.
                        1 -> try {
                            color = Color2.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> ratings.add(Rating.ADAPTER.decode(reader))
                        // A repeated tag 3 or 4 replaces the earlier value, so the last occurrence
                        // wins, while every tag 2 appends another rating.
                        3 -> externalMetadata = ChesscomPlayerMetadata.ADAPTER.decode(reader)
                        4 -> name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PlayerMetadata(
                    color = color,
                    ratings = ratings,
                    name = name,
                    externalMetadata = externalMetadata,
                    unknownFields = unknownFields
                )
            }

            // Ratings and the external metadata go through their own adapters' redact, and a null
            // externalMetadata stays null through ?.let. color and name are copied unchanged, and
            // unknown fields become empty.
            override fun redact(value: PlayerMetadata): PlayerMetadata = PlayerMetadata(
              color = value.color,
              ratings = value.ratings.redactElements(Rating.ADAPTER),
              name = value.name,
              externalMetadata = value.externalMetadata?.let(ChesscomPlayerMetadata.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
