/*
 * Holds one game review as an immutable proto3 message of six optional parts: evaluation graph,
 * highlights, review, result, metadata and opening. It converts the review to and from the
 * protobuf wire format through the Wire runtime. A part is null when absent, and absent parts are
 * not encoded, not counted in the size and not printed. The companion ADAPTER does all
 * serialization: size, forward and reverse encoding, decoding and redaction each visit the same
 * six fields under numbers 1 to 6. Unknown tags read during decode are kept in unknownFields and
 * written back on encode, and equality and the cached hash cover them along with the six parts.
 */
package app.game.proto

import app.chess.model.GameResult
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GameReview(
    val evalGraph: EvalGraph? = null,
    val highlights: Highlights? = null,
    val review: Review? = null,
    val result: GameResult? = null,
    val metadata: Metadata? = null,
    val opening: Opening? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameReview, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type parameter is Nothing, so there is no builder: any call throws
     * AssertionError, and a changed copy has to be built through the constructor with every field
     * passed again.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameReview) return false
        // Two reviews with equal fields but different unknownFields are unequal. hashCode folds unknownFields in too,
        // so the two methods stay consistent.
        if (unknownFields != other.unknownFields) return false
        // Each nested part is compared with its own equals, and two null parts count as equal, so
        // a review with only opening set equals another that has the same opening and nothing
        // else.
        if (evalGraph != other.evalGraph) return false
        if (highlights != other.highlights) return false
        if (review != other.review) return false
        if (result != other.result) return false
        if (metadata != other.metadata) return false
        if (opening != other.opening) return false
        return true
    }

    // The hash is cached in the base message; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        // A message whose hash really works out to 0 looks uncached here, so it is recomputed on
        // each call, giving the same value every time.
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Int math wraps. If unknownFields hashes to 1, evalGraph to 2 and the rest are null, 1*37+2 = 39.
        // Five more *37 steps give 2704414323, which wraps to -1590552973.
        result = result * 37 + (evalGraph?.hashCode() ?: 0)
        result = result * 37 + (highlights?.hashCode() ?: 0)
        result = result * 37 + (review?.hashCode() ?: 0)
        result = result * 37 + (this.result?.hashCode() ?: 0)
        result = result * 37 + (metadata?.hashCode() ?: 0)
        result = result * 37 + (opening?.hashCode() ?: 0)
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        // Only non-null parts are listed, under their proto names, so a review with every part
        // null prints GameReview{}.
        val result = mutableListOf<String>()
        if (evalGraph != null) result += """eval_graph=$evalGraph"""
        if (highlights != null) result += """highlights=$highlights"""
        if (review != null) result += """review=$review"""
        if (this.result != null) result += """result=${this.result}"""
        if (metadata != null) result += """metadata=$metadata"""
        if (opening != null) result += """opening=$opening"""
        return result.joinToString(
            prefix = "GameReview{",
            separator = ", ",
            postfix = "}",
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameReview> = object : ProtoAdapter<GameReview>(
            FieldEncoding.LENGTH_DELIMITED,
            GameReview::class,
            null, Syntax.PROTO_3,
            null
        ) {
            // Starts from unknownFields.size and adds a share only for non-null fields, each under its field
            // number.
            override fun encodedSize(`value`: GameReview): Int {
                // This total has to match exactly the bytes that encode writes, because the writer
                // of an enclosing message uses it as this message's length prefix.
                var size = value.unknownFields.size
                if (value.evalGraph != null) size += EvalGraph.ADAPTER.encodedSizeWithTag(1, value.evalGraph)
                if (value.highlights != null) size += Highlights.ADAPTER.encodedSizeWithTag(2, value.highlights)
                if (value.review != null) size += Review.ADAPTER.encodedSizeWithTag(3, value.review)
                if (value.result != null) size += GameResult.ADAPTER.encodedSizeWithTag(4, value.result)
                if (value.metadata != null) size += Metadata.ADAPTER.encodedSizeWithTag(5, value.metadata)
                if (value.opening != null) size += Opening.ADAPTER.encodedSizeWithTag(6, value.opening)
                return size
            }

            // Writes fields in ascending number, with unknownFields last.
            override fun encode(writer: ProtoWriter, `value`: GameReview) {
                if (value.evalGraph != null) EvalGraph.ADAPTER.encodeWithTag(writer, 1, value.evalGraph)
                if (value.highlights != null) Highlights.ADAPTER.encodeWithTag(writer, 2, value.highlights)
                if (value.review != null) Review.ADAPTER.encodeWithTag(writer, 3, value.review)
                if (value.result != null) GameResult.ADAPTER.encodeWithTag(writer, 4, value.result)
                if (value.metadata != null) Metadata.ADAPTER.encodeWithTag(writer, 5, value.metadata)
                if (value.opening != null) Opening.ADAPTER.encodeWithTag(writer, 6, value.opening)
                // unknownFields already holds complete tagged fields, so it is copied raw, and
                // tags this class does not know survive a decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            // Visits the same fields as f in the opposite order, with unknownFields first instead of last. A
            // new field belongs at the mirrored position in both methods.
            override fun encode(writer: ReverseProtoWriter, `value`: GameReview) {
                // ReverseProtoWriter fills its output from the end, so writing unknownFields first
                // here puts them last in the final bytes, the same place the forward encode puts
                // them.
                writer.writeBytes(value.unknownFields)
                if (value.opening != null) Opening.ADAPTER.encodeWithTag(writer, 6, value.opening)
                if (value.metadata != null) Metadata.ADAPTER.encodeWithTag(writer, 5, value.metadata)
                if (value.result != null) GameResult.ADAPTER.encodeWithTag(writer, 4, value.result)
                if (value.review != null) Review.ADAPTER.encodeWithTag(writer, 3, value.review)
                if (value.highlights != null) Highlights.ADAPTER.encodeWithTag(writer, 2,
                        value.highlights)
                if (value.evalGraph != null) EvalGraph.ADAPTER.encodeWithTag(writer, 1, value.evalGraph)
            }

            override fun decode(reader: ProtoReader): GameReview {
                // These locals start as null, so any part whose tag never appears stays null in
                // the result.
                var evalGraph: EvalGraph? = null
                var highlights: Highlights? = null
                var review: Review? = null
                var result: GameResult? = null
                var metadata: Metadata? = null
                var opening: Opening? = null
                // Token of the message start, used to collect the unknown fields at the end.
                val unknownFields = reader.beginMessage()
                while (true) {
                    // Tags other than 1 to 6 go to reader.readUnknownField and are gathered by reader.endMessageAndGetUnknownFields from the
                    // start token into unknownFields.
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // A repeated tag overwrites the earlier value: if tag 1 appears twice,
                        // only the second graph is kept.
                        1 -> evalGraph = EvalGraph.ADAPTER.decode(reader)
                        2 -> highlights = Highlights.ADAPTER.decode(reader)
                        3 -> review = Review.ADAPTER.decode(reader)
                        4 -> result = GameResult.ADAPTER.decode(reader)
                        5 -> metadata = Metadata.ADAPTER.decode(reader)
                        6 -> opening = Opening.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields needs the token from beginMessage and is reached
                // only after nextTag has returned -1.
                return GameReview(
                    evalGraph = evalGraph,
                    highlights = highlights,
                    review = review,
                    result = result,
                    metadata = metadata,
                    opening = opening,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Each non-null part is replaced by its own adapter's redacted copy, and null parts
            // stay null. unknownFields are dropped, since the adapter cannot tell what they
            // contain.
            override fun redact(value: GameReview): GameReview = GameReview(
              evalGraph = value.evalGraph?.let(EvalGraph.ADAPTER::redact),
              highlights = value.highlights?.let(Highlights.ADAPTER::redact),
              review = value.review?.let(Review.ADAPTER::redact),
              result = value.result?.let(GameResult.ADAPTER::redact),
              metadata = value.metadata?.let(Metadata.ADAPTER::redact),
              opening = value.opening?.let(Opening.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
