package app.game.proto

import app.chess.model.GameResult
import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

/**
 * Six optional parts under field numbers 1 to 6, all null by default; numbers outside that range
 * read by ADAPTER are passed on as unknownFields.
 */
class GameReview(
    val evalGraph: EvalGraph? = null,
    val highlights: Highlights? = null,
    val review: Review? = null,
    val result: GameResult? = null,
    val metadata: Metadata? = null,
    val opening: Opening? = null,
    unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameReview) return false
        // Two reviews with equal fields but different c() are unequal. hashCode folds c() in too,
        // so the two methods stay consistent.
        if (c() != other.c()) return false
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
        var result = super.e
        // A computed hash of exactly 0 is never stored, so such a value is recomputed on every
        // call.
        if (result != 0) return result
        result = c().hashCode()
        // Int math wraps. If c() hashes to 1, evalGraph to 2 and the rest are null, 1*37+2 = 39.
        // Five more *37 steps give 2704414323, which wraps to -1590552973.
        result = result * 37 + (evalGraph?.hashCode() ?: 0)
        result = result * 37 + (highlights?.hashCode() ?: 0)
        result = result * 37 + (review?.hashCode() ?: 0)
        result = result * 37 + (this.result?.hashCode() ?: 0)
        result = result * 37 + (metadata?.hashCode() ?: 0)
        result = result * 37 + (opening?.hashCode() ?: 0)
        super.e = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, and the labels use the underscore field names rather than the
        // property names.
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
        val ADAPTER: o_2<GameReview> = object : o_2<GameReview>(
            e_2.LENGTH_DELIMITED,
            GameReview::class,
            s0_2.PROTO_3,
            null
        ) {
            // Starts from c().m() and adds a share only for non-null fields, each under its field
            // number.
            override fun j(`value`: GameReview): Int {
                var size = value.c().m()
                if (value.evalGraph != null) size += EvalGraph.ADAPTER.k(1, value.evalGraph)
                if (value.highlights != null) size += Highlights.ADAPTER.k(2, value.highlights)
                if (value.review != null) size += Review.ADAPTER.k(3, value.review)
                if (value.result != null) size += GameResult.ADAPTER.k(4, value.result)
                if (value.metadata != null) size += Metadata.ADAPTER.k(5, value.metadata)
                if (value.opening != null) size += Opening.ADAPTER.k(6, value.opening)
                return size
            }

            // Writes fields in ascending number, with c() last.
            override fun f(writer: n0_2, `value`: GameReview) {
                if (value.evalGraph != null) EvalGraph.ADAPTER.h(writer, 1, value.evalGraph)
                if (value.highlights != null) Highlights.ADAPTER.h(writer, 2, value.highlights)
                if (value.review != null) Review.ADAPTER.h(writer, 3, value.review)
                if (value.result != null) GameResult.ADAPTER.h(writer, 4, value.result)
                if (value.metadata != null) Metadata.ADAPTER.h(writer, 5, value.metadata)
                if (value.opening != null) Opening.ADAPTER.h(writer, 6, value.opening)
                writer.a(value.c())
            }

            // Visits the same fields as f in the opposite order, with c() first instead of last. A
            // new field belongs at the mirrored position in both methods.
            override fun g(writer: r0_2, `value`: GameReview) {
                writer.e(value.c())
                if (value.opening != null) Opening.ADAPTER.i(writer, 6, value.opening)
                if (value.metadata != null) Metadata.ADAPTER.i(writer, 5, value.metadata)
                if (value.result != null) GameResult.ADAPTER.i(writer, 4, value.result)
                if (value.review != null) Review.ADAPTER.i(writer, 3, value.review)
                if (value.highlights != null) Highlights.ADAPTER.i(writer, 2,
                        value.highlights)
                if (value.evalGraph != null) EvalGraph.ADAPTER.i(writer, 1, value.evalGraph)
            }

            // Reads tags until -1. A field absent from the input stays null, and a field number
            // seen twice keeps only its last value.
            override fun d(reader: k0_2): GameReview {
                var evalGraph: EvalGraph? = null
                var highlights: Highlights? = null
                var review: Review? = null
                var result: GameResult? = null
                var metadata: Metadata? = null
                var opening: Opening? = null
                // Token of the message start, used to collect the unknown fields at the end.
                val unknownFields = reader.e()
                while (true) {
                    // Tags other than 1 to 6 go to reader.o and are gathered by reader.f from the
                    // start token into unknownFields.
                    val tag = reader.i()
                    when (tag) {
                        -1 -> break
                        1 -> evalGraph = EvalGraph.ADAPTER.d(reader)
                        2 -> highlights = Highlights.ADAPTER.d(reader)
                        3 -> review = Review.ADAPTER.d(reader)
                        4 -> result = GameResult.ADAPTER.d(reader)
                        5 -> metadata = Metadata.ADAPTER.d(reader)
                        6 -> opening = Opening.ADAPTER.d(reader)
                        else -> reader.o(tag)
                    }
                }
                return GameReview(
                    evalGraph = evalGraph,
                    highlights = highlights,
                    review = review,
                    result = result,
                    metadata = metadata,
                    opening = opening,
                    unknownFields = reader.f(unknownFields)
                )
            }
        }
    }
}
