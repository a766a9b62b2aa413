/*
 * Wraps a repeated list of Move values from app.chess.model as a proto3 message with one field,
 * number 1. The adapter hands each element to Move.ADAPTER for sizing, writing, reading and
 * redaction. It keeps every other field as unknown bytes, which are written after the moves. Both
 * encoders must list fields in mirrored order so forward and reverse writing give the same bytes,
 * and the hash is cached in the base Message once computed.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import app.chess.model.Move
import kotlin.reflect.KClass
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class MoveList(
    moves: List<Move> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<MoveList, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Holds moves in the order they were given or decoded; decode appends each field-1 record as
     * it arrives.
     */
    val moves: List<Move> = immutableCopyOf("moves", moves)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MoveList) return false
        if (unknownFields != other.unknownFields) return false
        // Order matters: the same moves in another sequence make two lists unequal.
        if (moves != other.moves) return false
        return true
    }

    /**
     * Kept in e; a total of 0 looks like not yet computed and is recomputed each call. Example:
     * unknownFields.hashCode() = 3 and moves.hashCode() = 4 give 3 * 37 + 4 = 115.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + moves.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, giving MoveList{}; otherwise each Move is printed by its own
        // toString.
        if (moves.isNotEmpty()) result += """moves=$moves"""
        return result.joinToString(prefix = "MoveList{", separator = ", ", postfix = "}")
    }

    class MoveListAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: Nothing?,
    ) : ProtoAdapter<MoveList>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: MoveList): Int = with(value) {
            var result = unknownFields.size
            // Each Move counts its own tag and length prefix. For example, zero moves add 0, so an
            // empty MoveList with no unknown bytes has size 0.
            result += Move.ADAPTER.asRepeated().encodedSizeWithTag(1, moves)
            return result
        }

        override fun encode(writer: ProtoWriter, value: MoveList) = with(value) {
            Move.ADAPTER.asRepeated().encodeWithTag(writer, 1, moves)
            writer.writeBytes(unknownFields)
        }

        /**
         * Writes in the reverse order of the forward encode, with unknownFields before field 1.
         */
        override fun encode(writer: ReverseProtoWriter, value: MoveList) = with(value) {
            writer.writeBytes(unknownFields)
            Move.ADAPTER.asRepeated().encodeWithTag(writer, 1, moves)
        }

        override fun decode(reader: ProtoReader): MoveList {
            val moves = ArrayList<Move>()
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                if (tag == -1) break
                when (tag) {
                    // Each tag-1 record is one length-delimited Move; any other tag is kept by
                    // readUnknownField.
                    1 -> moves.add(Move.ADAPTER.decode(reader))
                    else -> reader.readUnknownField(tag)
                }
            }
            val unknownFields = reader.endMessageAndGetUnknownFields(token)
            return MoveList(
                moves = moves,
                unknownFields = unknownFields
            )
        }

        /**
         * Each Move is redacted through Move.ADAPTER, so the list length is kept, and unknown
         * bytes are dropped.
         */
        override fun redact(value: MoveList): MoveList = MoveList(
          moves = value.moves.redactElements(Move.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: MoveListAdapter = MoveListAdapter(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = MoveList::class,
            syntax = Syntax.PROTO_3,
            identity = null
        )
    }
}
