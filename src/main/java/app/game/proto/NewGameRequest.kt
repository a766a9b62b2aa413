/*
 * Holds a game-review request as an immutable Wire proto3 message and the companion ADAPTER that
 * sizes, writes, reads and redacts it. The writer calls encodedSize and then one of the two encode
 * methods, which must emit exactly the bytes that were counted. Tags 1 to 3 are written only when
 * their form is non-null, and tag 4 only when chess960 is true. Decode gathers each tag into a
 * local and then builds the message through the constructor, so the oneof check in init also
 * applies to decoded bytes. Unknown tags are kept as raw bytes and are always written after the
 * known fields.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * The game to review, in one of three forms (a PGN, a TCN game, or a position with its moves);
 * chess960 tells how its castling moves are written. A false chess960 is not written.
 */
class NewGameRequest(
    val pgnGame: PgnGame? = null,
    val tcnGame: TcnGame? = null,
    val positionWithMoves: PositionWithMoves? = null,
    val chess960: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NewGameRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so no builder exists; a changed copy has to be made with the
     * constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    init {
        // The three forms are a oneof: at most one may be set.
        require(countNonNull(pgnGame, tcnGame, positionWithMoves) <= 1) {
            "At most one of pgn_game, tcn_game, position_with_moves may be non-null"
        }
    }

    /**
     * The retained unknown bytes take part in equality, so two requests with the same fields but
     * different unknown data are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NewGameRequest) return false
        return unknownFields == other.unknownFields && pgnGame == other.pgnGame && tcnGame == other.tcnGame
            && positionWithMoves == other.positionWithMoves && chess960 == other.chess960
    }

    /**
     * The hash is cached in the base Message's hashCode field, where 0 means not yet computed.
     * Each field folds in with a factor of 37, and chess960 adds Boolean's hash (1231 for true,
     * 1237 for false).
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (pgnGame?.hashCode() ?: 0)
            result = result * 37 + (tcnGame?.hashCode() ?: 0)
            result = result * 37 + (positionWithMoves?.hashCode() ?: 0)
            result = result * 37 + chess960.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Null forms are left out but chess960 is always printed, so a request holding only chess960 =
     * true prints "NewGameRequest{chess960=true}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (pgnGame != null) result += """pgn_game=$pgnGame"""
        if (tcnGame != null) result += """tcn_game=$tcnGame"""
        if (positionWithMoves != null) result += """position_with_moves=$positionWithMoves"""
        result += """chess960=$chess960"""
        return result.joinToString(prefix = "NewGameRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NewGameRequest> = object : ProtoAdapter<NewGameRequest>(
            FieldEncoding.LENGTH_DELIMITED, NewGameRequest::class, null, Syntax.PROTO_3, null
        ) {
            // For a null value, encodedSizeWithTag returns 0, which matches encodeWithTag writing
            // nothing for null.
            override fun encodedSize(value: NewGameRequest): Int {
                var size = value.unknownFields.size
                size += PgnGame.ADAPTER.encodedSizeWithTag(1, value.pgnGame)
                size += TcnGame.ADAPTER.encodedSizeWithTag(2, value.tcnGame)
                size += PositionWithMoves.ADAPTER.encodedSizeWithTag(3, value.positionWithMoves)
                // A false chess960 is the proto3 default and is skipped here and in both encode
                // methods; decode starts chess960 at false, so the value still survives a round
                // trip.
                if (value.chess960) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.chess960)
                return size
            }

            override fun encode(writer: ProtoWriter, value: NewGameRequest) {
                PgnGame.ADAPTER.encodeWithTag(writer, 1, value.pgnGame)
                TcnGame.ADAPTER.encodeWithTag(writer, 2, value.tcnGame)
                PositionWithMoves.ADAPTER.encodeWithTag(writer, 3, value.positionWithMoves)
                if (value.chess960) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.chess960)
                writer.writeBytes(value.unknownFields)
            }

            // The forward order reversed: unknown fields first, tag 1 last.
            override fun encode(writer: ReverseProtoWriter, value: NewGameRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.chess960) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.chess960)
                PositionWithMoves.ADAPTER.encodeWithTag(writer, 3, value.positionWithMoves)
                TcnGame.ADAPTER.encodeWithTag(writer, 2, value.tcnGame)
                PgnGame.ADAPTER.encodeWithTag(writer, 1, value.pgnGame)
            }

            // Each local starts at its default, and a tag that appears twice overwrites the
            // earlier value.
            override fun decode(reader: ProtoReader): NewGameRequest {
                var pgnGame: PgnGame? = null
                var tcnGame: TcnGame? = null
                var positionWithMoves: PositionWithMoves? = null
                var chess960 = false
                // forEachTag returns the bytes that readUnknownField collected for tags outside 1
                // to 4.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> pgnGame = PgnGame.ADAPTER.decode(reader)
                        2 -> tcnGame = TcnGame.ADAPTER.decode(reader)
                        3 -> positionWithMoves = PositionWithMoves.ADAPTER.decode(reader)
                        4 -> chess960 = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // If the stream sets two of the game forms, the init require fails here and decode
                // throws IllegalArgumentException.
                return NewGameRequest(pgnGame, tcnGame, positionWithMoves, chess960, unknownFields)
            }

            // Each present form is redacted by its own adapter and chess960 is kept. The unknown
            // fields fall back to the EMPTY default and are dropped.
            override fun redact(value: NewGameRequest) = NewGameRequest(
                value.pgnGame?.let(PgnGame.ADAPTER::redact),
                value.tcnGame?.let(TcnGame.ADAPTER::redact),
                value.positionWithMoves?.let(PositionWithMoves.ADAPTER::redact),
                value.chess960,
            )
        }
    }
}
