/*
 * Represents one reason a game was rejected, as a protobuf message whose six nested reason fields
 * form a oneof, and converts it to and from bytes through the ADAPTER in its companion object. The
 * constructor rejects instances with more than one reason set. decode collects whichever tagged
 * fields it reads and then calls that constructor, so input carrying two different reasons fails
 * at construction. equals, hashCode and toString all work from the six fields plus unknownFields,
 * which hold tags the decoder did not recognise; the encoders write those bytes back out after the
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

class InvalidGame(
    val unparsable: InvalidGameUnparsable? = null,
    val illegalMove: InvalidGameIllegalMove? = null,
    val illegalKingCount: InvalidGameIllegalKingCount? = null,
    val pawnOnBackRank: InvalidGamePawnOnBackRank? = null,
    val kingsAdjacent: InvalidGameKingsAdjacent? = null,
    val kingCapturable: InvalidGameKingCapturable? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InvalidGame, Nothing>(ADAPTER, unknownFields) {
    /**
     * Runs on every construction, including inside decode and redact. For example, with unparsable
     * and kingsAdjacent both set, countNonNull returns 2 and require throws
     * IllegalArgumentException.
     */
    init {
        // The invalid game states form a oneof: at most one may be set.
        require(countNonNull(unparsable, illegalMove, illegalKingCount, pawnOnBackRank,
                kingsAdjacent, kingCapturable) <= 1) {
                "At most one of unparsable, illegal_move, illegal_king_count, " +
                        "pawn_on_back_rank, kings_adjacent, king_capturable may be non-null"
        }
    }

    /**
     * Always throws, so instances are only made through the constructor.
     */
    override fun newBuilder(): Nothing =
            throw UnsupportedOperationException("Builders are deprecated and only available in wire-java-compat.")

    /**
     * Equal only when the same reason is set with equal contents and the unknownFields bytes
     * match. A decoded message that carries extra unknown tags therefore differs from one built in
     * code.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InvalidGame) return false
        if (unknownFields != other.unknownFields) return false
        if (unparsable != other.unparsable) return false
        if (illegalMove != other.illegalMove) return false
        if (illegalKingCount != other.illegalKingCount) return false
        if (pawnOnBackRank != other.pawnOnBackRank) return false
        if (kingsAdjacent != other.kingsAdjacent) return false
        if (kingCapturable != other.kingCapturable) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed; a mix
     * that itself comes out as 0 is recomputed on every call. Each field is folded in with a
     * multiplier of 37, and a null reason contributes 0.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (unparsable?.hashCode() ?: 0)
            result = result * 37 + (illegalMove?.hashCode() ?: 0)
            result = result * 37 + (illegalKingCount?.hashCode() ?: 0)
            result = result * 37 + (pawnOnBackRank?.hashCode() ?: 0)
            result = result * 37 + (kingsAdjacent?.hashCode() ?: 0)
            result = result * 37 + (kingCapturable?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Lists only the reason that is set, by its snake_case field name, so an instance with no
     * reason prints InvalidGame{}. unknownFields are not printed.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (unparsable != null) result += """unparsable=$unparsable"""
        if (illegalMove != null) result += """illegal_move=$illegalMove"""
        if (illegalKingCount != null) result += """illegal_king_count=$illegalKingCount"""
        if (pawnOnBackRank != null) result += """pawn_on_back_rank=$pawnOnBackRank"""
        if (kingsAdjacent != null) result += """kings_adjacent=$kingsAdjacent"""
        if (kingCapturable != null) result += """king_capturable=$kingCapturable"""
        return result.joinToString(prefix = "InvalidGame{", separator = ", ", postfix = "}")
    }

    public companion object {
        /**
         * Stateless codec that hands each nested reason to that reason type's own ADAPTER, under
         * field numbers 1 through 6.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<InvalidGame> = object : ProtoAdapter<InvalidGame>(
            FieldEncoding.LENGTH_DELIMITED, 
            InvalidGame::class, 
            null, 
            Syntax.PROTO_3, 
            null, 
            null
        ) {
            // Adds the unknown byte count to the tagged size of each reason; a null reason adds 0.
            // For example, an InvalidGame holding only an empty InvalidGameIllegalKingCount sizes
            // to 2 bytes: one key byte for field 3 and one length byte of 0.
            override fun encodedSize(value: InvalidGame): Int {
                var size = value.unknownFields.size
                size += InvalidGameUnparsable.ADAPTER.encodedSizeWithTag(1, value.unparsable)
                size += InvalidGameIllegalMove.ADAPTER.encodedSizeWithTag(2, value.illegalMove)
                size += InvalidGameIllegalKingCount.ADAPTER.encodedSizeWithTag(3, value.illegalKingCount)
                size += InvalidGamePawnOnBackRank.ADAPTER.encodedSizeWithTag(4, value.pawnOnBackRank)
                size += InvalidGameKingsAdjacent.ADAPTER.encodedSizeWithTag(5, value.kingsAdjacent)
                size += InvalidGameKingCapturable.ADAPTER.encodedSizeWithTag(6, value.kingCapturable)
                return size
            }

            // Writes the set reasons in ascending field number, skipping nulls, and appends the
            // unknown bytes last.
            override fun encode(writer: ProtoWriter, value: InvalidGame) {
                InvalidGameUnparsable.ADAPTER.encodeWithTag(writer, 1, value.unparsable)
                InvalidGameIllegalMove.ADAPTER.encodeWithTag(writer, 2, value.illegalMove)
                InvalidGameIllegalKingCount.ADAPTER.encodeWithTag(writer, 3, value.illegalKingCount)
                InvalidGamePawnOnBackRank.ADAPTER.encodeWithTag(writer, 4, value.pawnOnBackRank)
                InvalidGameKingsAdjacent.ADAPTER.encodeWithTag(writer, 5, value.kingsAdjacent)
                InvalidGameKingCapturable.ADAPTER.encodeWithTag(writer, 6, value.kingCapturable)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end toward the start. Calling the steps
            // in the opposite order (unknown bytes first, then field 6 down to 1) yields the same
            // byte layout as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: InvalidGame) {
                writer.writeBytes(value.unknownFields)
                InvalidGameKingCapturable.ADAPTER.encodeWithTag(writer, 6, value.kingCapturable)
                InvalidGameKingsAdjacent.ADAPTER.encodeWithTag(writer, 5, value.kingsAdjacent)
                InvalidGamePawnOnBackRank.ADAPTER.encodeWithTag(writer, 4, value.pawnOnBackRank)
                InvalidGameIllegalKingCount.ADAPTER.encodeWithTag(writer, 3, value.illegalKingCount)
                InvalidGameIllegalMove.ADAPTER.encodeWithTag(writer, 2, value.illegalMove)
                InvalidGameUnparsable.ADAPTER.encodeWithTag(writer, 1, value.unparsable)
            }

            // Each reason starts null and is replaced when its tag appears, so if a tag repeats,
            // the last occurrence wins. Tags other than 1 to 6 are collected into unknownFields by
            // readUnknownField.
            override fun decode(reader: ProtoReader): InvalidGame {
                var unparsable: InvalidGameUnparsable? = null
                var illegalMove: InvalidGameIllegalMove? = null
                var illegalKingCount: InvalidGameIllegalKingCount? = null
                var pawnOnBackRank: InvalidGamePawnOnBackRank? = null
                var kingsAdjacent: InvalidGameKingsAdjacent? = null
                var kingCapturable: InvalidGameKingCapturable? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> unparsable = InvalidGameUnparsable.ADAPTER.decode(reader)
                        2 -> illegalMove = InvalidGameIllegalMove.ADAPTER.decode(reader)
                        3 -> illegalKingCount = InvalidGameIllegalKingCount.ADAPTER.decode(reader)
                        4 -> pawnOnBackRank = InvalidGamePawnOnBackRank.ADAPTER.decode(reader)
                        5 -> kingsAdjacent = InvalidGameKingsAdjacent.ADAPTER.decode(reader)
                        6 -> kingCapturable = InvalidGameKingCapturable.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Building through the constructor re-applies the oneof check. A stream with two
                // different reason tags throws here instead of producing an instance with two
                // reasons.
                return InvalidGame(
                    unparsable = unparsable,
                    illegalMove = illegalMove,
                    illegalKingCount = illegalKingCount,
                    pawnOnBackRank = pawnOnBackRank,
                    kingsAdjacent = kingsAdjacent,
                    kingCapturable = kingCapturable,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with each set reason redacted by its own adapter and all unknown
            // bytes dropped, so re-encoding the copy carries no unrecognised tags.
            override fun redact(value: InvalidGame): InvalidGame = InvalidGame(
                unparsable = value.unparsable?.let(InvalidGameUnparsable.ADAPTER::redact),
                illegalMove = value.illegalMove?.let(InvalidGameIllegalMove.ADAPTER::redact),
                illegalKingCount = value.illegalKingCount?.let(InvalidGameIllegalKingCount.ADAPTER::redact),
                pawnOnBackRank = value.pawnOnBackRank?.let(InvalidGamePawnOnBackRank.ADAPTER::redact),
                kingsAdjacent = value.kingsAdjacent?.let(InvalidGameKingsAdjacent.ADAPTER::redact),
                kingCapturable = value.kingCapturable?.let(InvalidGameKingCapturable.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
