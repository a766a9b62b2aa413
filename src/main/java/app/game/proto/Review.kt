/*
 * Models a proto3 review message with three strings (gameSummary, startingFen, finalFen) and a
 * repeated list of PlayedMove, plus the Wire adapter that sizes, encodes, decodes and redacts it.
 * Strings left at their empty default are not written, and they decode back to empty. The move
 * list goes out as one tag-3 entry per element in list order and is rebuilt in that same order.
 * Unknown tags are kept in unknownFields and take part in equality and hashing.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import kotlin.reflect.KClass
import okio.ByteString

class Review(
    val gameSummary: String = "",
    val startingFen: String = "",
    playedMoves: List<PlayedMove> = emptyList(),
    val finalFen: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Review, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The constructor argument passes through immutableCopyOf, so the property is a read-only
     * copy; this is why decode can hand in its own mutable list directly.
     */
    val playedMoves: List<PlayedMove> = immutableCopyOf("played_moves", playedMoves)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Review) return false
        if (unknownFields != other.unknownFields) return false
        // List equality compares the moves element by element, in order.
        return gameSummary == other.gameSummary
                && startingFen == other.startingFen
                && playedMoves == other.playedMoves
                && finalFen == other.finalFen
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + gameSummary.hashCode()
            result = result * 37 + startingFen.hashCode()
            result = result * 37 + playedMoves.hashCode()
            result = result * 37 + finalFen.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """game_summary=${sanitize(gameSummary)}"""
        result += """starting_fen=${sanitize(startingFen)}"""
        // The move list is left out of the text when empty, while the three strings always appear
        // and are run through sanitize first.
        if (playedMoves.isNotEmpty()) result += """played_moves=$playedMoves"""
        result += """final_fen=${sanitize(finalFen)}"""
        return result.joinToString(prefix = "Review{", separator = ", ", postfix = "}")
    }

    class Adapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: Review?,
    ) : ProtoAdapter<Review>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(`value`: Review): Int {
            var size = value.unknownFields.size
            // Example: a gameSummary of "abc" costs 5 bytes, made up of one key byte, one length
            // byte and three UTF-8 bytes; an empty string costs nothing.
            if (value.gameSummary != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.gameSummary)
            if (value.startingFen != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.startingFen)
            // The repeated adapter sums one tagged, length-prefixed entry per element, and an
            // empty list adds 0, so no default check is needed here.
            size += PlayedMove.ADAPTER.asRepeated().encodedSizeWithTag(3, value.playedMoves)
            if (value.finalFen != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.finalFen)
            return size
        }

        override fun encode(writer: ProtoWriter, `value`: Review) {
            if (value.gameSummary != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gameSummary)
            if (value.startingFen != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.startingFen)
            PlayedMove.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.playedMoves)
            if (value.finalFen != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.finalFen)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: Review) {
            writer.writeBytes(value.unknownFields)
            // Because this is the reverse writer, tag 4 goes first and tag 1 last, so the finished
            // bytes run in ascending tag order followed by the unknown fields.
            if (value.finalFen != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.finalFen)
            PlayedMove.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.playedMoves)
            if (value.startingFen != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.startingFen)
            if (value.gameSummary != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gameSummary)
        }

        override fun decode(reader: ProtoReader): Review {
            var gameSummary: String = ""
            var startingFen: String = ""
            // Each tag-3 occurrence appends one decoded move, so moves spread through the stream
            // are gathered in the order they arrive.
            val playedMoves = mutableListOf<PlayedMove>()
            var finalFen: String = ""
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> gameSummary = ProtoAdapter.STRING.decode(reader)
                    2 -> startingFen = ProtoAdapter.STRING.decode(reader)
                    3 -> playedMoves.add(PlayedMove.ADAPTER.decode(reader))
                    4 -> finalFen = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return Review(
                gameSummary = gameSummary,
                startingFen = startingFen,
                playedMoves = playedMoves,
                finalFen = finalFen,
                unknownFields = unknownFields
            )
        }

        /**
         * Redaction copies every field unchanged, the move list included, and clears only the
         * unknown fields.
         */
        override fun redact(value: Review): Review = Review(
          gameSummary = value.gameSummary,
          startingFen = value.startingFen,
          playedMoves = value.playedMoves,
          finalFen = value.finalFen,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        /**
         * Single shared adapter handed to the Message base, framed as length-delimited when this
         * message is nested inside another.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Review> = Adapter(
            FieldEncoding.LENGTH_DELIMITED, Review::class, Syntax.PROTO_3, null
        )
    }
}
