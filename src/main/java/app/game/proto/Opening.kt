/*
 * Describes a chess opening as an immutable proto3 message of four optional strings: name, tcn
 * move list, ECO code and url, plus any unknown fields carried through. The companion ADAPTER
 * converts it to and from protobuf bytes using tags 1 to 4 in that order. encodedSize, both encode
 * overloads and decode must use the same tag numbers. Equality, hashing, toString and redact list
 * the same four fields, so a new field has to be added to each.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field is nullable and defaults to null, so null stands for "not set" and an all-default
 * Opening encodes to no bytes at all.
 */
class Opening(
    val openingName: String? = null,
    val tcnMoves: String? = null,
    val ecoCode: String? = null,
    val url: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Opening, Nothing>(ADAPTER, unknownFields) {
    // Messages are immutable and have no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Opening) return false
        // Unknown fields take part in equality, so two messages with the same four strings but
        // different unread data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (openingName != other.openingName) return false
        if (tcnMoves != other.tcnMoves) return false
        if (ecoCode != other.ecoCode) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message's hashCode field; null strings contribute 0 to the hash chain.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (openingName?.hashCode() ?: 0)
            result = result * 37 + (tcnMoves?.hashCode() ?: 0)
            result = result * 37 + (ecoCode?.hashCode() ?: 0)
            result = result * 37 + (url?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null fields are listed, and each string goes through Wire's sanitize before it
        // is joined into the text.
        if (openingName != null) result += """opening_name=${sanitize(openingName)}"""
        if (tcnMoves != null) result += """tcn_moves=${sanitize(tcnMoves)}"""
        if (ecoCode != null) result += """eco_code=${sanitize(ecoCode)}"""
        if (url != null) result += """url=${sanitize(url)}"""
        return result.joinToString(prefix = "Opening{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Opening> = object : ProtoAdapter<Opening>(
            FieldEncoding.LENGTH_DELIMITED,
            Opening::class,
            null,
            PROTO_3,
            null
        ) {
            override fun encodedSize(`value`: Opening): Int {
                var size = value.unknownFields.size
                // Each call adds 0 for a null string and tag + length + UTF-8 bytes otherwise;
                // example: ecoCode "B20" costs 1 + 1 + 3 = 5 bytes.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.openingName)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tcnMoves)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ecoCode)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Opening) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.openingName)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tcnMoves)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ecoCode)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: Opening) {
                // Unknown fields first and then tags 4 down to 1, because the reverse writer
                // prepends; the bytes come out the same as from the forward encode.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ecoCode)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tcnMoves)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.openingName)
            }

            override fun decode(reader: ProtoReader): Opening {
                var openingName: String? = null
                var tcnMoves: String? = null
                var ecoCode: String? = null
                var url: String? = null
                // If a tag repeats, the later value overwrites the earlier one; tags other than 1
                // to 4 are collected into the returned unknown fields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> openingName = ProtoAdapter.STRING.decode(reader)
                        2 -> tcnMoves = ProtoAdapter.STRING.decode(reader)
                        3 -> ecoCode = ProtoAdapter.STRING.decode(reader)
                        4 -> url = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Opening(
                    openingName = openingName,
                    tcnMoves = tcnMoves,
                    ecoCode = ecoCode,
                    url = url,
                    unknownFields = unknownFields
                )
            }

            // No field is treated as sensitive, so redaction only clears the unknown fields.
            override fun redact(`value`: Opening): Opening = Opening(
                openingName = value.openingName,
                tcnMoves = value.tcnMoves,
                ecoCode = value.ecoCode,
                url = value.url,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
