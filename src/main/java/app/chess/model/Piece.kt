/*
 * Describes a chess piece by a Color2 and a PieceType, both enums, as a proto3 Wire message. The
 * adapter skips either field when it holds its UNSPECIFIED constant, so a default Piece encodes to
 * no bytes beyond its unknown fields. On decode, a number that the enum does not recognize leaves
 * the field unchanged and is stored among the unknown fields. That stored number is written back
 * out when the message is re-encoded.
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

class Piece(
    val color: Color2 = Color2.COLOR_UNSPECIFIED,
    val type: PieceType = PieceType.PIECE_TYPE_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Piece, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Equality covers both enums and the unknown fields, so a Piece decoded with an
        // unrecognized color number differs from a plain default Piece.
        if (other !is Piece) return false
        if (unknownFields != other.unknownFields) return false
        if (color != other.color) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class after the first computation, and 0 means not yet
        // computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + color.hashCode()
            result = result * 37 + type.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "color=$color"
        result += "type=$type"
        return result.joinToString(prefix = "Piece{", separator = ", ", postfix = "}")
    }

    class PieceAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>?,
        syntax: Syntax,
        identity: Piece?
    ) : ProtoAdapter<Piece>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: Piece): Int {
            var size = value.unknownFields.size
            // UNSPECIFIED is the default, so it is never put on the wire, and any other constant
            // costs one tag byte plus its varint number.
            if (value.color != Color2.COLOR_UNSPECIFIED) size += Color2.ADAPTER.encodedSizeWithTag(1, value.color)
            if (value.type != PieceType.PIECE_TYPE_UNSPECIFIED) size += PieceType.ADAPTER.encodedSizeWithTag(2, value.type)
            return size
        }

        override fun encode(writer: ProtoWriter, value: Piece) {
            if (value.color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 1, value.color)
            if (value.type != PieceType.PIECE_TYPE_UNSPECIFIED) PieceType.ADAPTER.encodeWithTag(writer, 2, value.type)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: Piece) {
            writer.writeBytes(value.unknownFields)
            // Fields are written in the reverse of the forward order because the reverse writer
            // fills its buffer from the back.
            if (value.type != PieceType.PIECE_TYPE_UNSPECIFIED) PieceType.ADAPTER.encodeWithTag(writer, 2, value.type)
            if (value.color != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.encodeWithTag(writer, 1, value.color)
        }

        override fun decode(reader: ProtoReader): Piece {
            // These starting values match what the encoders skip, so a missing field decodes to
            // UNSPECIFIED.
            var color = Color2.COLOR_UNSPECIFIED
            var type = PieceType.PIECE_TYPE_UNSPECIFIED
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                // -1 marks the end of the message
                if (tag == -1) break
                when (tag) {
                    1 -> try {
                        color = Color2.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        // Unrecognized enum values are kept as unknown fields
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    // This follows the same handling as color: the raw number is kept as a VARINT
                    // unknown field under tag 2, and type keeps its prior value, which is
                    // UNSPECIFIED unless an earlier tag-2 entry set it.
                    2 -> try {
                        type = PieceType.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                }
            }
            val unknownFields = reader.endMessageAndGetUnknownFields(token)
            return Piece(
                color = color,
                type = type,
                unknownFields = unknownFields
            )
        }

        /**
         * Both enum fields are copied as they are, and only the unknown fields, including any kept
         * enum numbers, are dropped.
         */
        override fun redact(value: Piece): Piece = Piece(
          color = value.color,
          type = value.type,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: PieceAdapter = PieceAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Piece::class,
            Syntax.PROTO_3,
            null
        )
    }
}
