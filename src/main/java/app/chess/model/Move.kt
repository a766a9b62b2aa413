/*
 * Builds the protobuf message for one chess move and its Wire ProtoAdapter, which sizes, encodes,
 * decodes and redacts it. Both encode paths write fields 1 to 8 in order and then append
 * unknownFields. Decode accepts tags in any order and keeps unrecognized tags and unrecognized
 * enum numbers as unknown field bytes, then builds a new Move at the end. encodedSize must match
 * what the encode methods write, because length-delimited output relies on that size. Redaction
 * rebuilds the move with its nested castling details redacted and its unknown fields dropped.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import java.time.Duration
import okio.ByteString

/**
 * A single move with optional timing, promotion, castling and drop details. Equality, hashing and
 * encoding all cover the bytes from unknownFields as well as the eight fields.
 */
class Move(
    val from: Square = Square.SQUARE_UNSPECIFIED,
    val to: Square = Square.SQUARE_UNSPECIFIED,
    val promotionPieceType: PromotionPieceType? = null,
    val timeTakenMs: Int? = null,
    val castlingDetails: CastlingDetails? = null,
    val remainingClockMs: Int? = null,
    val dropPieceType: PieceType? = null,
    val timeTakenDuration: Duration? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Move, Nothing>(ADAPTER, unknownFields) {
    /**
     * Move has no builder type, since the second type argument is Nothing, so this call always
     * fails with AssertionError. New values come only from the constructor or from ADAPTER.decode.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Fields are compared with ==, so an optional field matches only when both sides are null or
     * both hold equal values. For example, an unset timeTakenMs (null) is not equal to timeTakenMs
     * = 0.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Move) return false
        // Two moves with identical fields but different unknownFields bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (from != other.from) return false
        if (to != other.to) return false
        if (promotionPieceType != other.promotionPieceType) return false
        if (timeTakenMs != other.timeTakenMs) return false
        if (castlingDetails != other.castlingDetails) return false
        if (remainingClockMs != other.remainingClockMs) return false
        if (dropPieceType != other.dropPieceType) return false
        if (timeTakenDuration != other.timeTakenDuration) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and cached in the message.
        var result = super.hashCode
        // Zero means the hash has not been computed yet. A move whose real hash is 0 recomputes it
        // on every call, but the value returned is still the same each time.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, using 0 for a null field.
            // For example, if unknownFields hashes to 1 and from hashes to 2, the first two steps
            // give 1 * 37 + 2 = 39. Overflow wraps around, as Int arithmetic does.
            result = result * 37 + from.hashCode()
            result = result * 37 + to.hashCode()
            result = result * 37 + (promotionPieceType?.hashCode() ?: 0)
            result = result * 37 + (timeTakenMs?.hashCode() ?: 0)
            result = result * 37 + (castlingDetails?.hashCode() ?: 0)
            result = result * 37 + (remainingClockMs?.hashCode() ?: 0)
            result = result * 37 + (dropPieceType?.hashCode() ?: 0)
            result = result * 37 + (timeTakenDuration?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * from and to are always printed, even when they are SQUARE_UNSPECIFIED. Optional fields
     * appear only when they are non-null, and unknownFields never appear.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "from=$from"
        result += "to=$to"
        if (promotionPieceType != null) result += "promotion_piece_type=$promotionPieceType"
        if (timeTakenMs != null) result += "time_taken_ms=$timeTakenMs"
        if (castlingDetails != null) result += "castling_details=$castlingDetails"
        if (remainingClockMs != null) result += "remaining_clock_ms=$remainingClockMs"
        if (dropPieceType != null) result += "drop_piece_type=$dropPieceType"
        if (timeTakenDuration != null) result += "time_taken_duration=$timeTakenDuration"
        return result.joinToString(prefix = "Move{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Move> = object : ProtoAdapter<Move>(
            FieldEncoding.LENGTH_DELIMITED,
            Move::class,
            null, Syntax.PROTO_3,
            null
        ) {
            // from and to are skipped when they equal SQUARE_UNSPECIFIED, following proto3's rule
            // of not writing default values. encodedSizeWithTag gives 0 for a null value, so unset
            // optional fields cost no bytes. If you change which fields are written, make the same
            // change here and in both encode methods.
            override fun encodedSize(value: Move): Int = value.unknownFields.size +
                (if (value.from != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodedSizeWithTag(1, value.from) else 0) +
                (if (value.to != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodedSizeWithTag(2, value.to) else 0) +
                PromotionPieceType.ADAPTER.encodedSizeWithTag(3, value.promotionPieceType) +
                ProtoAdapter.UINT32.encodedSizeWithTag(4, value.timeTakenMs) +
                CastlingDetails.ADAPTER.encodedSizeWithTag(5, value.castlingDetails) +
                ProtoAdapter.UINT32.encodedSizeWithTag(6, value.remainingClockMs) +
                PieceType.ADAPTER.encodedSizeWithTag(7, value.dropPieceType) +
                ProtoAdapter.DURATION.encodedSizeWithTag(8, value.timeTakenDuration)

            override fun encode(writer: ProtoWriter, value: Move) {
                // These are the same skip conditions as in encodedSize. A null optional field
                // writes nothing, but an explicit zero such as timeTakenMs = 0 is still written.
                // That keeps it distinguishable from an unset field after decoding.
                if (value.from != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 1, value.from)
                if (value.to != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 2, value.to)
                PromotionPieceType.ADAPTER.encodeWithTag(writer, 3, value.promotionPieceType)
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeTakenMs)
                CastlingDetails.ADAPTER.encodeWithTag(writer, 5, value.castlingDetails)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.remainingClockMs)
                PieceType.ADAPTER.encodeWithTag(writer, 7, value.dropPieceType)
                ProtoAdapter.DURATION.encodeWithTag(writer, 8, value.timeTakenDuration)
                // The unknownFields bytes go after all the known fields.
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills back to front, so steps run in reverse tag order. The result has
            // the same layout as the forward encode: fields 1 to 8, then the unknownFields bytes.
            override fun encode(writer: ReverseProtoWriter, value: Move) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.DURATION.encodeWithTag(writer, 8, value.timeTakenDuration)
                PieceType.ADAPTER.encodeWithTag(writer, 7, value.dropPieceType)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.remainingClockMs)
                CastlingDetails.ADAPTER.encodeWithTag(writer, 5, value.castlingDetails)
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeTakenMs)
                PromotionPieceType.ADAPTER.encodeWithTag(writer, 3, value.promotionPieceType)
                if (value.to != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 2, value.to)
                if (value.from != Square.SQUARE_UNSPECIFIED) Square.ADAPTER.encodeWithTag(writer, 1, value.from)
            }

            // The locals start at the constructor's defaults, so a field missing from the input
            // stays unspecified or null. If a tag repeats, the later value replaces the earlier
            // one. For example, two tag 4 entries of 100 and 250 give timeTakenMs = 250, and a
            // repeated tag 5 replaces castlingDetails rather than merging it.
            override fun decode(reader: ProtoReader): Move {
                var from = Square.SQUARE_UNSPECIFIED
                var to = Square.SQUARE_UNSPECIFIED
                var promotionPieceType: PromotionPieceType? = null
                var timeTakenMs: Int? = null
                var castlingDetails: CastlingDetails? = null
                var remainingClockMs: Int? = null
                var dropPieceType: PieceType? = null
                var timeTakenDuration: Duration? = null
                // The token from beginMessage must be passed to endMessageAndGetUnknownFields
                // after the loop. Between those two calls, readUnknownField and addUnknownField
                // gather the bytes that become the new move's unknownFields.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once this message's bytes are used up.
                    if (tag == -1) break
                    // Unknown enum values are kept as unknown fields.
                    when (tag) {
                        // If the number is not a known Square, from keeps its earlier value. The
                        // raw number is stored as a varint unknown field under tag 1, so
                        // re-encoding writes it back after the known fields.
                        1 -> try { from = Square.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        2 -> try { to = Square.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        3 -> try { promotionPieceType = PromotionPieceType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        // UINT32 decodes into a signed Int, so values above Int.MAX_VALUE come out
                        // negative. For example, 3000000000 is read as -1294967296. The same
                        // applies to remainingClockMs.
                        4 -> timeTakenMs = ProtoAdapter.UINT32.decode(reader)
                        5 -> castlingDetails = CastlingDetails.ADAPTER.decode(reader)
                        6 -> remainingClockMs = ProtoAdapter.UINT32.decode(reader)
                        7 -> try { dropPieceType = PieceType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        // Tag 8 holds a nested protobuf Duration message, which DURATION turns
                        // into a java.time.Duration.
                        8 -> timeTakenDuration = ProtoAdapter.DURATION.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The unknownFields argument holds whatever the loop gathered under the token. A
                // message with no unrecognized data gets ByteString.EMPTY.
                return Move(
                    from = from,
                    to = to,
                    promotionPieceType = promotionPieceType,
                    timeTakenMs = timeTakenMs,
                    castlingDetails = castlingDetails,
                    remainingClockMs = remainingClockMs,
                    dropPieceType = dropPieceType,
                    timeTakenDuration = timeTakenDuration,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only castlingDetails goes through its own adapter's redact, and a null value stays
            // null. The other fields are copied unchanged. Because unknownFields are cleared, the
            // redacted move can encode to fewer bytes than the original.
            override fun redact(value: Move): Move = Move(
              from = value.from,
              to = value.to,
              promotionPieceType = value.promotionPieceType,
              timeTakenMs = value.timeTakenMs,
              castlingDetails = value.castlingDetails?.let(CastlingDetails.ADAPTER::redact),
              remainingClockMs = value.remainingClockMs,
              dropPieceType = value.dropPieceType,
              timeTakenDuration = value.timeTakenDuration,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
