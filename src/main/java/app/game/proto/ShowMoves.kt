/*
 * Holds a list of chess moves and two texts as a proto3 message, and encodes and decodes it
 * through the companion ADAPTER. The moves form repeated field 1, and each element is handled by
 * Move.ADAPTER. show_text and hide_text are strings at fields 2 and 3 that are skipped on the wire
 * when empty. The constructor takes snake_case parameters and exposes them as moves_to_show,
 * showText and hideText, which equals, hashCode, toString, the adapter and redact all read.
 */
package app.game.proto

import app.chess.model.Move
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ShowMoves(
    moves_to_show: List<Move> = emptyList(),
    show_text: String = "",
    hide_text: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ShowMoves, Nothing>(ADAPTER, unknownFields) {
    val moves_to_show: List<Move> = immutableCopyOf("moves_to_show", moves_to_show)

    val showText: String = show_text

    val hideText: String = hide_text

    override fun newBuilder(): Nothing =
            throw UnsupportedOperationException("Builders are deprecated and only available in wire-java-compat.")

    /**
     * List equality compares element by element in order, so the same moves in a different order
     * make two messages unequal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShowMoves) return false
        if (unknownFields != other.unknownFields) return false
        if (moves_to_show != other.moves_to_show) return false
        if (showText != other.showText) return false
        if (hideText != other.hideText) return false
        return true
    }

    /**
     * Cached in the inherited hashCode field, where 0 means not yet computed. The list contributes
     * a hash that depends on the order of the moves.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + moves_to_show.hashCode()
            result = result * 37 + showText.hashCode()
            result = result * 37 + hideText.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * The move list is left out when empty, but both texts are always printed, so ShowMoves()
     * still prints show_text and hide_text with empty values.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (moves_to_show.isNotEmpty()) result += """moves_to_show=$moves_to_show"""
        result += """show_text=${sanitize(showText)}"""
        result += """hide_text=${sanitize(hideText)}"""
        return result.joinToString(prefix = "ShowMoves{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ShowMoves> = object : ProtoAdapter<ShowMoves>(
            FieldEncoding.LENGTH_DELIMITED, 
            ShowMoves::class, 
            null, 
            Syntax.PROTO_3, 
            null, 
            null
        ) {
            // asRepeated sizes each move as its own tag-1 entry: two moves count as two separate
            // tagged entries, and an empty list adds 0. The texts count only when non-empty.
            override fun encodedSize(value: ShowMoves): Int {
                var size = value.unknownFields.size
                size += Move.ADAPTER.asRepeated().encodedSizeWithTag(1, value.moves_to_show)
                if (value.showText != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.showText)
                if (value.hideText != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.hideText)
                return size
            }

            // Writes each move as its own tag-1 entry in list order, then the non-empty texts,
            // then the unknown bytes.
            override fun encode(writer: ProtoWriter, value: ShowMoves) {
                Move.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.moves_to_show)
                if (value.showText != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.showText)
                if (value.hideText != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.hideText)
                writer.writeBytes(value.unknownFields)
            }

            // Written in mirror order so that the reverse writer's back-to-front output places
            // moves first, then the texts, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: ShowMoves) {
                writer.writeBytes(value.unknownFields)
                if (value.hideText != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.hideText)
                if (value.showText != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.showText)
                Move.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.moves_to_show)
            }

            // Each tag-1 entry appends one move, so the list keeps the order in which moves appear
            // on the wire. A repeated tag 2 or 3 keeps only the last text.
            override fun decode(reader: ProtoReader): ShowMoves {
                val moves_to_show = mutableListOf<Move>()
                var showText: String = ""
                var hideText: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> moves_to_show.add(Move.ADAPTER.decode(reader))
                        2 -> showText = ProtoAdapter.STRING.decode(reader)
                        3 -> hideText = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ShowMoves(
                    moves_to_show = moves_to_show,
                    show_text = showText,
                    hide_text = hideText,
                    unknownFields = unknownFields
                )
            }

            // Each move is redacted by Move.ADAPTER and the unknown bytes are dropped; both texts
            // are kept unchanged.
            override fun redact(value: ShowMoves): ShowMoves = ShowMoves(
                moves_to_show = value.moves_to_show.redactElements(Move.ADAPTER),
                show_text = value.showText,
                hide_text = value.hideText,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
