/*
 * Holds one player's review results: lists of per-phase and per-category cards plus an effective
 * rating, with the companion ADAPTER converting them to and from protobuf wire format. The
 * constructor copies both lists, so an instance does not change after it is built. equals,
 * hashCode and toString cover the three fields plus any unknown fields kept from decoding, and the
 * hash is cached in the base class after the first call. The adapter handles tags 1, 2 and 4,
 * passes each nested card to that card's own adapter, and keeps unrecognised tags so that decoding
 * and then encoding writes them back.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import kotlin.collections.joinToString
import okio.ByteString

/**
 * Built directly with named arguments, since newBuilder throws; the defaults match what decode
 * produces when a tag is absent.
 */
public class GameReviewPlayerReportCard(
    reports_by_phase: List<GamePhaseReportCard> = emptyList(),
    reports_by_category: List<AdvancedStatCategoryReportCard> = emptyList(),
    public val effective_rating: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameReviewPlayerReportCard, Nothing>(ADAPTER, unknownFields) {
    /**
     * Copied into a read-only list so later changes to the caller's list, such as the mutable list
     * that decode fills, cannot reach this message.
     */
    public val reports_by_phase: List<GamePhaseReportCard> =
        immutableCopyOf("reports_by_phase", reports_by_phase)

    public val reports_by_category: List<AdvancedStatCategoryReportCard> =
        immutableCopyOf("reports_by_category", reports_by_category)

    // This message has no builder.
    public override fun newBuilder(): Nothing =
        throw UnsupportedOperationException("No builder for GameReviewPlayerReportCard")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameReviewPlayerReportCard) return false
        // unknownFields take part in equality, so two cards with the same three fields but
        // different unrecognised bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (reports_by_phase != other.reports_by_phase) return false
        if (reports_by_category != other.reports_by_category) return false
        if (effective_rating != other.effective_rating) return false
        return true
    }

    public override fun hashCode(): Int {
        // The base class holds the cached hash, and 0 means not yet computed, so a card whose hash
        // works out to exactly 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + reports_by_phase.hashCode()
            result = result * 37 + reports_by_category.hashCode()
            result = result * 37 + effective_rating.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out of the text, but effective_rating is always shown, even when it
        // is 0.
        if (reports_by_phase.isNotEmpty()) result += """reports_by_phase=$reports_by_phase"""
        if (reports_by_category.isNotEmpty()) result +=
            """reports_by_category=$reports_by_category"""
        result +=
            """effective_rating=$effective_rating"""
        return result.joinToString(prefix = "GameReviewPlayerReportCard{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GameReviewPlayerReportCard> = object :
                ProtoAdapter<GameReviewPlayerReportCard>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameReviewPlayerReportCard::class, 
            null, 
            Syntax.PROTO_3, 
            null,
            null
        ) {
            // The size must match what encode writes, so the same skip rules apply here: an empty
            // list adds nothing and a zero rating adds nothing. For example, a rating of 1500 adds
            // one key byte for tag 4 and a two-byte varint, 3 bytes in all.
            public override fun encodedSize(value: GameReviewPlayerReportCard): Int {
                var size = value.unknownFields.size
                size += GamePhaseReportCard.ADAPTER.asRepeated().encodedSizeWithTag(1,
                        value.reports_by_phase)
                size += AdvancedStatCategoryReportCard.ADAPTER.asRepeated().encodedSizeWithTag(2,
                        value.reports_by_category)
                if (value.effective_rating != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
                        value.effective_rating)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: GameReviewPlayerReportCard) {
                // Each list element is written as its own length-prefixed tag-1 field, in list
                // order, and decode appends them back in that order.
                GamePhaseReportCard.ADAPTER.asRepeated().encodeWithTag(writer, 1,
                        value.reports_by_phase)
                AdvancedStatCategoryReportCard.ADAPTER.asRepeated().encodeWithTag(writer, 2,
                        value.reports_by_category)
                // Zero is the proto3 default and is not written; decode restores it because its
                // local starts at 0.
                if (value.effective_rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                        value.effective_rating)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, value: GameReviewPlayerReportCard) {
                // This writer fills the output from the end, so fields go in descending tag order
                // with unknownFields first, and the finished bytes match the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.effective_rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                        value.effective_rating)
                AdvancedStatCategoryReportCard.ADAPTER.asRepeated().encodeWithTag(writer, 2,
                        value.reports_by_category)
                GamePhaseReportCard.ADAPTER.asRepeated().encodeWithTag(writer, 1,
                        value.reports_by_phase)
            }

            public override fun decode(reader: ProtoReader): GameReviewPlayerReportCard {
                var reports_by_phase = mutableListOf<GamePhaseReportCard>()
                var reports_by_category = mutableListOf<AdvancedStatCategoryReportCard>()
                var effective_rating: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 or 2 appends to its list, while a repeated tag 4
                        // overwrites, keeping the last value read.
                        1 -> reports_by_phase.add(GamePhaseReportCard.ADAPTER.decode(reader))
                        2 -> reports_by_category.add(AdvancedStatCategoryReportCard.ADAPTER.decode(reader))
                        4 -> effective_rating = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameReviewPlayerReportCard(
                    reports_by_phase = reports_by_phase,
                    reports_by_category = reports_by_category,
                    effective_rating = effective_rating,
                    unknownFields = unknownFields
                )
            }

            // Only the nested cards go through their own redaction. effective_rating is carried
            // over as it is, and unknownFields are dropped.
            public override fun redact(value: GameReviewPlayerReportCard): GameReviewPlayerReportCard = 
                    GameReviewPlayerReportCard(
                reports_by_phase =
                        value.reports_by_phase.map { GamePhaseReportCard.ADAPTER.redact(it) },
                reports_by_category =
                        value.reports_by_category.map { AdvancedStatCategoryReportCard.ADAPTER.redact(it) },
                effective_rating = value.effective_rating,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
