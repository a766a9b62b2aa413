/*
 * Pairs a board square with a marking colour as a proto3 message; both fields are enums with an
 * unspecified default. The adapter reads tags 1 and 2, writes only values other than unspecified,
 * and keeps unrecognised data as raw bytes. If an enum number on the wire has no matching
 * constant, decoding keeps the default and stores that number as an unknown varint field. The
 * number is then written back out on re-encode rather than lost.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class SquareMarking(
    val square: Square = Square.SQUARE_UNSPECIFIED,
    val color: MarkingColor = MarkingColor.MARKING_COLOR_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SquareMarking, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SquareMarking) return false
        if (unknownFields != other.unknownFields) return false
        return square == other.square && color == other.color
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + square.hashCode()
            result = result * 37 + color.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed, even when unspecified.
        result += "square=$square"
        result += "color=$color"
        return result.joinToString(prefix = "SquareMarking{", separator = ", ", postfix = "}")
    }

    class SquareMarkingAdapter : ProtoAdapter<SquareMarking>(
        FieldEncoding.LENGTH_DELIMITED,
        SquareMarking::class,
        null, Syntax.PROTO_3,
        null,
    ) {
        override fun decode(reader: ProtoReader): SquareMarking {
            var square: Square = Square.SQUARE_UNSPECIFIED
            var color: MarkingColor = MarkingColor.MARKING_COLOR_UNSPECIFIED
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                if (tag == -1) break
                when (tag) {
                    // A number outside Square's constants raises EnumConstantNotFoundException.
                    // The field stays SQUARE_UNSPECIFIED, and the raw number is kept under tag 1
                    // as an unknown varint.
                    1 -> try { square = Square.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                    // The colour gets the same recovery under tag 2, with
                    // MARKING_COLOR_UNSPECIFIED kept as its value.
                    2 -> try { color = MarkingColor.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                    else -> reader.readUnknownField(tag)
                }
            }
            // Any unmatched number stored above comes back inside unknownFields, so equality and
            // re-encoding still see it.
            return SquareMarking(square, color, reader.endMessageAndGetUnknownFields(token))
        }

        override fun encode(writer: ProtoWriter, value: SquareMarking) {
            // Unspecified values are the proto3 defaults and are omitted; decode restores them
            // when a tag is absent.
            if (value.square != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 1, value.square)
            if (value.color != MarkingColor.MARKING_COLOR_UNSPECIFIED) MarkingColor.ADAPTER.encodeWithTag(writer, 2, value.color)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: SquareMarking) {
            writer.writeBytes(value.unknownFields)
            // The unknown bytes go first, then tag 2, then tag 1, so the reversed output reads 1,
            // 2, unknown, like the forward encoder.
            if (value.color != MarkingColor.MARKING_COLOR_UNSPECIFIED) MarkingColor.ADAPTER.encodeWithTag(writer, 2, value.color)
            if (value.square != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 1, value.square)
        }

        override fun encodedSize(value: SquareMarking): Int {
            var size = value.unknownFields.size
            // This uses the same omission checks as both encoders, so the size matches the bytes
            // written.
            if (value.square != Square.SQUARE_UNSPECIFIED) size += Square.ADAPTER.encodedSizeWithTag(1, value.square)
            if (value.color != MarkingColor.MARKING_COLOR_UNSPECIFIED) size += MarkingColor.ADAPTER.encodedSizeWithTag(2, value.color)
            return size
        }

        /**
         * Both values are kept and only the unknown fields are dropped, which also discards any
         * unmatched enum number stored there.
         */
        override fun redact(value: SquareMarking): SquareMarking = SquareMarking(
          square = value.square,
          color = value.color,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SquareMarking> = SquareMarkingAdapter()
    }
}
