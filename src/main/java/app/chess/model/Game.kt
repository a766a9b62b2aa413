/*
 * Represents a recorded game as a proto3 message with an optional starting position, an ordered
 * list of moves and optional metadata, each under its own tag. The nested adapter decodes those
 * tags into a new Game, encodes them forward or in reverse, and computes the size those encoders
 * produce. Nested messages go through their own adapters. Unknown tags survive as raw bytes and
 * take part in equality and hashing.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class Game(
    val startingPosition: Position? = null,
    moves: List<GameMove> = emptyList(),
    val metadata: GameMetadata? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Game, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The property holds the result of immutableCopyOf, labelled with the field name, rather than
     * the constructor argument itself.
     */
    val moves: List<GameMove> = immutableCopyOf("moves", moves)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Game) return false
        if (unknownFields != other.unknownFields) return false
        return startingPosition == other.startingPosition && moves == other.moves && metadata == other.metadata
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // An absent optional field adds 0, the same as a present one whose hash is 0. Equals
            // still tells the two apart.
            result = result * 37 + (startingPosition?.hashCode() ?: 0)
            result = result * 37 + moves.hashCode()
            result = result * 37 + (metadata?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (startingPosition != null) result += """starting_position=$startingPosition"""
        // Null and empty fields are left out, so a Game built with all defaults prints as Game{}.
        if (moves.isNotEmpty()) result += """moves=$moves"""
        if (metadata != null) result += """metadata=$metadata"""
        return result.joinToString(prefix = "Game{", separator = ", ", postfix = "}")
    }

    class GameAdapter : ProtoAdapter<Game>(
        FieldEncoding.LENGTH_DELIMITED,
        Game::class,
        null, Syntax.PROTO_3,
        null,
    ) {
        override fun decode(reader: ProtoReader): Game {
            var startingPosition: Position? = null
            // Each tag-2 record is appended in the order read, so two moves come back in their
            // original order. A repeated tag 1 or 3 instead replaces the earlier value.
            val moves = ArrayList<GameMove>()
            var metadata: GameMetadata? = null
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                if (tag == -1) break
                when (tag) {
                    1 -> startingPosition = Position.ADAPTER.decode(reader)
                    2 -> moves.add(GameMove.ADAPTER.decode(reader))
                    3 -> metadata = GameMetadata.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return Game(startingPosition, moves, metadata, reader.endMessageAndGetUnknownFields(token))
        }

        override fun encode(writer: ProtoWriter, value: Game) {
            if (value.startingPosition != null) Position.ADAPTER.encodeWithTag(writer, 1, value.startingPosition)
            // The repeated adapter writes one tag-2 record per move, so an empty list adds no
            // bytes and needs no check.
            GameMove.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.moves)
            if (value.metadata != null) GameMetadata.ADAPTER.encodeWithTag(writer, 3, value.metadata)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: Game) {
            // Fields go in descending tag order because the reverse writer prepends. The result
            // has the same layout as the forward encoder: tags 1, 2, 3, then the unknown bytes.
            writer.writeBytes(value.unknownFields)
            if (value.metadata != null) GameMetadata.ADAPTER.encodeWithTag(writer, 3, value.metadata)
            GameMove.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.moves)
            if (value.startingPosition != null) Position.ADAPTER.encodeWithTag(writer, 1, value.startingPosition)
        }

        override fun encodedSize(value: Game): Int {
            var size = value.unknownFields.size
            if (value.startingPosition != null) size += Position.ADAPTER.encodedSizeWithTag(1, value.startingPosition)
            // The size must match what the encoders write, so this uses the same null checks and
            // repeated adapter.
            size += GameMove.ADAPTER.asRepeated().encodedSizeWithTag(2, value.moves)
            if (value.metadata != null) size += GameMetadata.ADAPTER.encodedSizeWithTag(3, value.metadata)
            return size
        }

        /**
         * Redaction recurses into the position, every move and the metadata through their own
         * adapters, and clears this message's unknown fields.
         */
        override fun redact(value: Game): Game = Game(
          startingPosition = value.startingPosition?.let(Position.ADAPTER::redact),
          moves = value.moves.redactElements(GameMove.ADAPTER),
          metadata = value.metadata?.let(GameMetadata.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Game> = GameAdapter()
    }
}
