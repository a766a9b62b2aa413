/*
 * Holds a proto3 message of two board squares and converts it to and from protobuf bytes through
 * ArrowAdapter, exposed as Arrow.ADAPTER. Decoding reads tag 1 into from and tag 2 into to, and
 * keeps any unrecognized tags in unknownFields. Encoding skips squares equal to SQUARE_UNSPECIFIED
 * and writes those kept bytes back, so a decode-encode round trip preserves data this code does
 * not read.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/**
 * A directed arrow from [from] to [to] on the board.
 */
class Arrow(
    val from: Square = Square.SQUARE_UNSPECIFIED,
    val to: Square = Square.SQUARE_UNSPECIFIED,
    unknownFields: ByteString = ByteString.Companion.EMPTY,
) : Message<Arrow, Nothing>(
    ADAPTER,
    unknownFields
) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Arrow) return false
        // Unknown bytes are compared too, so two arrows over the same squares are unequal when
        // they were decoded with different extra fields.
        if (unknownFields != other.unknownFields) return false
        if (from != other.from) return false
        if (to != other.to) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base message's field, where 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + from.hashCode()
            result = result * 37 + to.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """from=$from"""
        result += """to=$to"""
        return result.joinToString(prefix = "Arrow{", separator = ", ", postfix = "}")
    }

    class ArrowAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>?,
        syntax: Syntax,
        identity: Arrow?,
    ) : ProtoAdapter<Arrow>(
        fieldEncoding,
        type,
        null, syntax,
        identity
    ) {
        override fun encodedSize(`value`: Arrow): Int {
            // This sums to the exact byte count that encode writes. With no unknown fields and
            // both squares set to enum numbers below 128, each field is a one-byte key plus a
            // one-byte varint, giving 4.
            var size = value.unknownFields.size
            if (value.from != Square.SQUARE_UNSPECIFIED)
            size += Square.ADAPTER.encodedSizeWithTag(1, value.from)
            if (value.to != Square.SQUARE_UNSPECIFIED)
            size += Square.ADAPTER.encodedSizeWithTag(2, value.to)
            return size
        }

        override fun encode(writer: ProtoWriter, `value`: Arrow) {
            if (value.from != Square.SQUARE_UNSPECIFIED)
            Square.ADAPTER.encodeWithTag(writer, 1, value.from)
            if (value.to != Square.SQUARE_UNSPECIFIED)
            Square.ADAPTER.encodeWithTag(writer, 2, value.to)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: Arrow) {
            // The reverse writer builds output back to front, so these steps run opposite to the
            // forward encode to produce the same bytes.
            writer.writeBytes(value.unknownFields)
            if (value.to != Square.SQUARE_UNSPECIFIED)
            Square.ADAPTER.encodeWithTag(writer, 2, value.to)
            if (value.from != Square.SQUARE_UNSPECIFIED)
            Square.ADAPTER.encodeWithTag(writer, 1, value.from)
        }

        override fun decode(reader: ProtoReader): Arrow {
            var from: Square = Square.SQUARE_UNSPECIFIED
            var to: Square = Square.SQUARE_UNSPECIFIED
            val unknownFields = reader.forEachTag { tag ->
                when(tag)
                {
                    // A number that Square does not define is stored as an unknown varint under
                    // the same tag, and the field stays at SQUARE_UNSPECIFIED. If the tag repeats,
                    // the last readable value wins.
                    1 -> try {
                        from = Square.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    2 -> try {
                        to = Square.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                }
            }
            return Arrow(
                from = from,
                to = to,
                unknownFields = unknownFields
            )
        }

        /**
         * Redaction drops only the unknown fields and keeps both squares.
         */
        override fun redact(value: Arrow): Arrow = Arrow(
          from = value.from,
          to = value.to,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Arrow> = ArrowAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Arrow::class,
            Syntax.PROTO_3,
            null
        )
    }
}
