/*
 * Holds two lists, arrows and squares, as an immutable protobuf message, and carries the Wire
 * adapter that sizes, writes, reads and redacts it. Arrows travel as repeated tag 1 and squares as
 * repeated tag 2. Any field the adapter does not recognize lands in unknownFields as raw bytes,
 * and both encoders append those bytes again, so a decode followed by an encode keeps them.
 * equals, hashCode and toString cover the same three values.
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

class ArrowsAndSquares(
    arrows: List<Arrow> = emptyList(),
    squares: List<Square> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ArrowsAndSquares, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    val arrows: List<Arrow> = immutableCopyOf("arrows", arrows)

    val squares: List<Square> = immutableCopyOf("squares", squares)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ArrowsAndSquares) return false
        if (unknownFields != other.unknownFields) return false
        if (arrows != other.arrows) return false
        if (squares != other.squares) return false
        return true
    }

    override fun hashCode(): Int {
        // the hash is cached in the base message once computed
        var result = super.hashCode
        // Zero means not yet computed, so a message whose hash truly comes out as 0 redoes this
        // work on each call. Each step is result*37 plus the next hash: with hashes 1, 2 and 3 the
        // result is (1*37+2)*37+3 = 1446.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + arrows.hashCode()
            result = result * 37 + squares.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out, so a message with neither list prints as ArrowsAndSquares{}.
        if (arrows.isNotEmpty()) result += """arrows=$arrows"""
        if (squares.isNotEmpty()) result += """squares=$squares"""
        return result.joinToString(prefix = "ArrowsAndSquares{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ArrowsAndSquares> = object : ProtoAdapter<ArrowsAndSquares>(
            FieldEncoding.LENGTH_DELIMITED,
            ArrowsAndSquares::class,
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(value: ArrowsAndSquares): Int {
                var size = value.unknownFields.size
                // The total must equal what encode writes, so any field added to encode needs a
                // matching line here.
                size += Arrow.ADAPTER.asRepeated().encodedSizeWithTag(1, value.arrows)
                size += Square.ADAPTER.asRepeated().encodedSizeWithTag(2, value.squares)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ArrowsAndSquares) {
                Arrow.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.arrows)
                Square.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.squares)
                writer.writeBytes(value.unknownFields)
            }

            // Squares are written before arrows, the exact mirror of the forward encode, with unknown fields first.
            override fun encode(writer: ReverseProtoWriter, value: ArrowsAndSquares) {
                writer.writeBytes(value.unknownFields)
                Square.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.squares)
                Arrow.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.arrows)
            }

            override fun decode(reader: ProtoReader): ArrowsAndSquares {
                val arrows = mutableListOf<Arrow>()
                val squares = mutableListOf<Square>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    // Tags may arrive in any order, and each tag 1 or 2 appends one element, which
                    // keeps wire order within each list.
                    when (tag) {
                        1 -> arrows.add(Arrow.ADAPTER.decode(reader))
                        // Squares are enum values. A number this build lacks is not dropped but
                        // recorded as a varint under tag 2 in the unknown fields, so it survives a
                        // round trip while staying out of squares.
                        2 -> try {
                            squares.add(Square.ADAPTER.decode(reader))
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return ArrowsAndSquares(
                    arrows = arrows,
                    squares = squares,
                    unknownFields = unknownFields
                )
            }

            // Arrows go through their adapter's redact, squares are kept as they are, and unknown
            // fields are replaced with empty bytes.
            override fun redact(value: ArrowsAndSquares): ArrowsAndSquares = ArrowsAndSquares(
              arrows = value.arrows.redactElements(Arrow.ADAPTER),
              squares = value.squares,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
