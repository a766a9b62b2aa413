/*
 * Models a proto3 message pairing an optional GameInitialPosition with at most one move list,
 * either a UciMoveList or a MoveList, plus the Wire adapter that sizes, encodes, decodes and
 * redacts it. All three fields are nested messages that stay null when absent, and a null field is
 * neither counted nor written. Every path that builds an instance, decode and redact included,
 * goes through the constructor's one-of check. Unknown tags are kept in unknownFields and written
 * after the known fields.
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
import kotlin.reflect.KClass
import okio.ByteString

class PositionWithMoves(
    val initialPosition: GameInitialPosition? = null,
    val uciMoves: UciMoveList? = null,
    val moves: MoveList? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PositionWithMoves, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    init {
        // countNonNull counts the non-null arguments. Setting both lists throws
        // IllegalArgumentException, while leaving both null is allowed.
        require(countNonNull(uciMoves, moves) <= 1) {
            "At most one of uci_moves, moves may be non-null"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PositionWithMoves) return false
        if (unknownFields != other.unknownFields) return false
        return initialPosition == other.initialPosition
                && uciMoves == other.uciMoves
                && moves == other.moves
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (initialPosition?.hashCode() ?: 0)
            result = result * 37 + (uciMoves?.hashCode() ?: 0)
            result = result * 37 + (moves?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (initialPosition != null) result += """initial_position=$initialPosition"""
        if (uciMoves != null) result += """uci_moves=$uciMoves"""
        if (moves != null) result += """moves=$moves"""
        return result.joinToString(prefix = "PositionWithMoves{", separator = ", ", postfix = "}")
    }

    class Adapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: PositionWithMoves?,
    ) : ProtoAdapter<PositionWithMoves>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(`value`: PositionWithMoves): Int {
            var size = value.unknownFields.size
            if (value.initialPosition != null) size += GameInitialPosition.ADAPTER.encodedSizeWithTag(1, value.initialPosition)
            // Unlike tag 1, no null check is needed here: a null value makes encodedSizeWithTag
            // return 0, and encodeWithTag likewise writes nothing for it.
            size += UciMoveList.ADAPTER.encodedSizeWithTag(2, value.uciMoves)
            size += MoveList.ADAPTER.encodedSizeWithTag(3, value.moves)
            return size
        }

        override fun encode(writer: ProtoWriter, `value`: PositionWithMoves) {
            if (value.initialPosition != null) GameInitialPosition.ADAPTER.encodeWithTag(writer, 1, value.initialPosition)
            UciMoveList.ADAPTER.encodeWithTag(writer, 2, value.uciMoves)
            MoveList.ADAPTER.encodeWithTag(writer, 3, value.moves)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: PositionWithMoves) {
            writer.writeBytes(value.unknownFields)
            // Because this is the reverse writer, tag 3 goes first and tag 1 last; the finished
            // bytes read tags 1, 2, 3, then the unknown fields.
            MoveList.ADAPTER.encodeWithTag(writer, 3, value.moves)
            UciMoveList.ADAPTER.encodeWithTag(writer, 2, value.uciMoves)
            if (value.initialPosition != null) GameInitialPosition.ADAPTER.encodeWithTag(writer, 1, value.initialPosition)
        }

        override fun decode(reader: ProtoReader): PositionWithMoves {
            var initialPosition: GameInitialPosition? = null
            var uciMoves: UciMoveList? = null
            var moves: MoveList? = null
            // A later occurrence of a tag replaces the earlier value. A stream carrying both tag 2
            // and tag 3 leaves both locals set, and the constructor's check then throws
            // IllegalArgumentException out of decode.
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> initialPosition = GameInitialPosition.ADAPTER.decode(reader)
                    2 -> uciMoves = UciMoveList.ADAPTER.decode(reader)
                    3 -> moves = MoveList.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return PositionWithMoves(
                initialPosition = initialPosition,
                uciMoves = uciMoves,
                moves = moves,
                unknownFields = unknownFields
            )
        }

        /**
         * Only the two move lists go through their own adapters' redact; initialPosition is reused
         * as it is, and unknown fields are dropped.
         */
        override fun redact(value: PositionWithMoves): PositionWithMoves = PositionWithMoves(
          initialPosition = value.initialPosition,
          uciMoves = value.uciMoves?.let(UciMoveList.ADAPTER::redact),
          moves = value.moves?.let(MoveList.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        /**
         * Single shared adapter handed to the Message base; LENGTH_DELIMITED is how this message
         * is framed when it is nested inside another.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PositionWithMoves> = Adapter(
            FieldEncoding.LENGTH_DELIMITED, PositionWithMoves::class, Syntax.PROTO_3, null
        )
    }
}
