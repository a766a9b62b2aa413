/*
 * Holds a proto3 message that places an optional Piece on a Square, and serializes it through
 * PlacementAdapter, exposed as Placement.ADAPTER. Tag 1 carries the piece as a nested message
 * handled by Piece.ADAPTER, and tag 2 carries the square as an enum varint. The forward encoder,
 * the reverse encoder and encodedSize all skip a null piece and SQUARE_UNSPECIFIED, so the three
 * must agree. Unread tags are kept in unknownFields, count toward equality and hashing, and are
 * written back.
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
 * A piece placement on a square.
 */
class Placement(
    val piece: Piece? = null,
    val square: Square = Square.SQUARE_UNSPECIFIED,
    unknownFields: ByteString = ByteString.Companion.EMPTY,
) : Message<Placement, Nothing>(
    ADAPTER,
    unknownFields
) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Placement) return false
        if (unknownFields != other.unknownFields) return false
        if (piece != other.piece) return false
        if (square != other.square) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The hash mixes unknown fields, piece and square in that fixed order with multiplier
            // 37. It is computed once and then reused from the base message.
            result = result * 37 + (piece?.hashCode() ?: 0)
            result = result * 37 + square.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (piece != null) result += """piece=$piece"""
        result += """square=$square"""
        return result.joinToString(prefix = "Placement{", separator = ", ", postfix = "}")
    }

    class PlacementAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>?,
        syntax: Syntax,
        identity: Placement?,
    ) : ProtoAdapter<Placement>(
        fieldEncoding,
        type,
        null, syntax,
        identity
    ) {
        override fun encodedSize(`value`: Placement): Int {
            var size = value.unknownFields.size
            if (value.piece != null)
            // A square left at SQUARE_UNSPECIFIED adds nothing, so Placement() with no unknown
            // fields encodes to zero bytes and decodes back to the defaults.
            size += Piece.ADAPTER.encodedSizeWithTag(1, value.piece)
            if (value.square != Square.SQUARE_UNSPECIFIED)
            size += Square.ADAPTER.encodedSizeWithTag(2, value.square)
            return size
        }

        override fun encode(writer: ProtoWriter, `value`: Placement) {
            if (value.piece != null)
            Piece.ADAPTER.encodeWithTag(writer, 1, value.piece)
            if (value.square != Square.SQUARE_UNSPECIFIED)
            Square.ADAPTER.encodeWithTag(writer, 2, value.square)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: Placement) {
            // Unknown bytes go first here because this writer prepends, which leaves them last in
            // the output, just as the forward encode does.
            writer.writeBytes(value.unknownFields)
            if (value.square != Square.SQUARE_UNSPECIFIED)
            Square.ADAPTER.encodeWithTag(writer, 2, value.square)
            if (value.piece != null)
            Piece.ADAPTER.encodeWithTag(writer, 1, value.piece)
        }

        override fun decode(reader: ProtoReader): Placement {
            var piece: Piece? = null
            var square: Square = Square.SQUARE_UNSPECIFIED
            val unknownFields = reader.forEachTag { tag ->
                when(tag)
                {
                    // Only the square lookup can fail on an unrecognized number. Such a value
                    // becomes an unknown varint under tag 2, and square stays at its default.
                    1 -> piece = Piece.ADAPTER.decode(reader)
                    2 -> try {
                        square = Square.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                }
            }
            return Placement(
                piece = piece,
                square = square,
                unknownFields = unknownFields
            )
        }

        /**
         * Redacting passes the piece through Piece.ADAPTER.redact and clears this message's
         * unknown fields, while keeping the square.
         */
        override fun redact(value: Placement): Placement = Placement(
          piece = value.piece?.let(Piece.ADAPTER::redact),
          square = value.square,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Placement> = PlacementAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Placement::class,
            Syntax.PROTO_3,
            null
        )
    }
}
