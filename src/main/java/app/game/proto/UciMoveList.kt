/*
 * Carries moves as a repeated string field, number 1, in a proto3 message, using the built-in
 * STRING adapter for each element. Decoding appends every field-1 string in wire order and keeps
 * other fields as unknown bytes. Both encoders write those bytes back beside the moves, in
 * mirrored order. The hash is cached in the base Message, and redaction keeps the strings while
 * dropping the unknown bytes.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize

class UciMoveList(
    moves: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UciMoveList, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Strings are kept exactly as given; nothing here checks that they are valid move notation.
     */
    val moves: List<String> = immutableCopyOf("moves", moves)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UciMoveList) return false
        if (unknownFields != other.unknownFields) return false
        // Compared element by element and in order, so the same strings in another sequence are
        // unequal.
        if (moves != other.moves) return false
        return true
    }

    /**
     * Computed once and kept in e; a total of 0 looks the same as not yet computed, so it is
     * recomputed on every call. Example: unknownFields.hashCode() = 2 and moves.hashCode() = 5 give 2 * 37 +
     * 5 = 79.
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
        // The list goes through sanitize before printing; an empty list is left out, giving
        // UciMoveList{}.
        if (moves.isNotEmpty()) result += """moves=${sanitize(moves)}"""
        return result.joinToString(prefix = "UciMoveList{", separator = ", ", postfix = "}")
    }

    class UciMoveListAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: Nothing?,
    ) : ProtoAdapter<UciMoveList>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: UciMoveList): Int = with(value) {
            // Example: moves = ["e2e4"] with no unknown bytes gives 0 + 1 tag byte + 1 length byte
            // + 4 bytes = 6.
            var result = unknownFields.size
            // Field number 1 here must match the number used in the forward encode, g and d.
            result += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, moves)
            return result
        }

        override fun encode(writer: ProtoWriter, value: UciMoveList) = with(value) {
            // An empty string is still written as its tag and a zero length, so it survives a
            // round trip.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, moves)
            writer.writeBytes(unknownFields)
        }

        /**
         * Writes unknownFields first and field 1 after it, the reverse of the forward encode; keep the two in step when
         * adding a field.
         */
        override fun encode(writer: ReverseProtoWriter, value: UciMoveList) = with(value) {
            writer.writeBytes(unknownFields)
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, moves)
        }

        override fun decode(reader: ProtoReader): UciMoveList {
            val moves = ArrayList<String>()
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                if (tag == -1) break
                when (tag) {
                    // Each tag-1 record is read as one UTF-8 string and appended, so the order on
                    // the wire becomes the list order.
                    1 -> moves.add(ProtoAdapter.STRING.decode(reader))
                    else -> reader.readUnknownField(tag)
                }
            }
            val unknownFields = reader.endMessageAndGetUnknownFields(token)
            return UciMoveList(
                moves = moves,
                unknownFields = unknownFields
            )
        }

        /**
         * The string list is passed through unchanged; only the unknown bytes are removed.
         */
        override fun redact(value: UciMoveList): UciMoveList = UciMoveList(
          moves = value.moves,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: UciMoveListAdapter = UciMoveListAdapter(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = UciMoveList::class,
            syntax = Syntax.PROTO_3,
            identity = null
        )
    }
}
