package app.game.proto

import app.chess.model.Move
import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import sj.j_2

/**
 * Fields 1 to 3 form a oneof checked in init. searchMoves is repeated, streamResults and
 * heartbeatIntervalSeconds have non-null defaults, and the other scalars are nullable.
 */
class RunSearchRequest(
    val searchParameters: SearchParameters? = null,
    val nullMoveSearchParameters: SearchParameters? = null,
    val gameReviewSearchSettings: GameReviewSearchSettings? = null,
    searchMoves: List<Move> = emptyList(),
    val streamResults: Boolean = false,
    val engineId: Int? = null,
    val heartbeatIntervalSeconds: Int = 0,
    val guaranteeNodes: Boolean? = null,
    val guaranteeNodesNullMove: Boolean? = null,
    val disableMaia: Boolean? = null,
    unknownFields: j_2 = j_2.i,
) : l_2(ADAPTER, unknownFields) {
    /**
     * The stored list is what b_2.d returns for the argument under the label "search_moves";
     * equals, hashCode and the adapter use this stored list.
     */
    val searchMoves: List<Move> = b_2.d("search_moves", searchMoves)
    init {
        // The three search settings are a oneof: at most one may be set.
        if (b_2.b(searchParameters, nullMoveSearchParameters, gameReviewSearchSettings) > 1) {
                throw IllegalArgumentException(
                "At most one of search_parameters, null_move_search_parameters, game_review_search_settings may be non-null"
                ) }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RunSearchRequest) return false
        if (c() != other.c()) return false
        if (searchParameters != other.searchParameters) return false
        if (nullMoveSearchParameters != other.nullMoveSearchParameters) return false
        if (gameReviewSearchSettings != other.gameReviewSearchSettings) return false
        // List equality depends on order, so the same moves in a different order make two requests
        // unequal.
        if (searchMoves != other.searchMoves) return false
        if (streamResults != other.streamResults) return false
        if (engineId != other.engineId) return false
        if (heartbeatIntervalSeconds != other.heartbeatIntervalSeconds) return false
        if (guaranteeNodes != other.guaranteeNodes) return false
        if (guaranteeNodesNullMove != other.guaranteeNodesNullMove) return false
        if (disableMaia != other.disableMaia) return false
        return true
    }

    // The hash is cached in the base message; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.e
        // A computed hash of exactly 0 is never stored, so such a request recomputes it on every
        // call.
        if (result != 0) return result
        result = c().hashCode()
        result = result * 37 + (searchParameters?.hashCode() ?: 0)
        result = result * 37 + (nullMoveSearchParameters?.hashCode() ?: 0)
        result = result * 37 + (gameReviewSearchSettings?.hashCode() ?: 0)
        result = result * 37 + searchMoves.hashCode()
        result = result * 37 + streamResults.hashCode()
        result = result * 37 + (engineId?.hashCode() ?: 0)
        result = result * 37 + heartbeatIntervalSeconds.hashCode()
        result = result * 37 + (guaranteeNodes?.hashCode() ?: 0)
        result = result * 37 + (guaranteeNodesNullMove?.hashCode() ?: 0)
        result = result * 37 + (disableMaia?.hashCode() ?: 0)
        super.e = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (searchParameters != null) result += """search_parameters=$searchParameters"""
        if (nullMoveSearchParameters != null)
            result += """null_move_search_parameters=$nullMoveSearchParameters"""
        if (gameReviewSearchSettings != null)
            result += """game_review_search_settings=$gameReviewSearchSettings"""
        if (searchMoves.isNotEmpty()) result += """search_moves=$searchMoves"""
        // stream_results and heartbeat_interval_seconds always print, even at false and 0.
        // search_moves prints only when non-empty, and the other fields only when non-null.
        result += """stream_results=$streamResults"""
        if (engineId != null) result += """engine_id=$engineId"""
        result += """heartbeat_interval_seconds=$heartbeatIntervalSeconds"""
        if (guaranteeNodes != null) result += """guarantee_nodes=$guaranteeNodes"""
        if (guaranteeNodesNullMove != null) result +=
            """guarantee_nodes_null_move=$guaranteeNodesNullMove"""
        if (disableMaia != null) result += """disable_maia=$disableMaia"""
        return result.joinToString(
            prefix = "RunSearchRequest{",
            separator = ", ",
            postfix = "}",
        )
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<RunSearchRequest> = object : o_2<RunSearchRequest>(
            e_2.LENGTH_DELIMITED,
            RunSearchRequest::class,
            s0_2.PROTO_3,
            null
        ) {
            override fun j(`value`: RunSearchRequest): Int {
                var size = value.c().m()
                size += SearchParameters.ADAPTER.k(1, value.searchParameters)
                size += SearchParameters.ADAPTER.k(2, value.nullMoveSearchParameters)
                size += GameReviewSearchSettings.ADAPTER.k(3, value.gameReviewSearchSettings)
                size += Move.ADAPTER.b().k(4, value.searchMoves)
                // streamResults and heartbeatIntervalSeconds count only when they differ from
                // false and 0. Fields 1 to 3, 6 and 8 to 10 are handed over even when null, with
                // no check here.
                if (value.streamResults != false) size += o_2.g.k(5,
                        value.streamResults)
                size += o_2.h.k(6, value.engineId)
                if (value.heartbeatIntervalSeconds != 0) size +=
                    o_2.h.k(7, value.heartbeatIntervalSeconds)
                size += o_2.g.k(8, value.guaranteeNodes)
                size += o_2.g.k(9, value.guaranteeNodesNullMove)
                size += o_2.g.k(10, value.disableMaia)
                return size
            }

            // Writes field 4 and scalars 5 to 10 first, then the oneof fields 1 to 3, then c().
            override fun f(writer: n0_2, `value`: RunSearchRequest) {
                Move.ADAPTER.b().h(writer, 4, value.searchMoves)
                if (value.streamResults != false) o_2.g.h(writer, 5, value.streamResults)
                o_2.h.h(writer, 6, value.engineId)
                if (value.heartbeatIntervalSeconds != 0) o_2.h.h(writer, 7,
                        value.heartbeatIntervalSeconds)
                o_2.g.h(writer, 8, value.guaranteeNodes)
                o_2.g.h(writer, 9, value.guaranteeNodesNullMove)
                o_2.g.h(writer, 10, value.disableMaia)
                SearchParameters.ADAPTER.h(writer, 1, value.searchParameters)
                SearchParameters.ADAPTER.h(writer, 2, value.nullMoveSearchParameters)
                GameReviewSearchSettings.ADAPTER.h(writer, 3, value.gameReviewSearchSettings)
                writer.a(value.c())
            }

            // This is the exact reverse of f: c() first, then 3, 2, 1, then 10 down to 4. Keep
            // both orders mirrored when adding a field.
            override fun g(writer: r0_2, `value`: RunSearchRequest) {
                writer.e(value.c())
                GameReviewSearchSettings.ADAPTER.i(writer, 3, value.gameReviewSearchSettings)
                SearchParameters.ADAPTER.i(writer, 2, value.nullMoveSearchParameters)
                SearchParameters.ADAPTER.i(writer, 1, value.searchParameters)
                o_2.g.i(writer, 10, value.disableMaia)
                o_2.g.i(writer, 9, value.guaranteeNodesNullMove)
                o_2.g.i(writer, 8, value.guaranteeNodes)
                if (value.heartbeatIntervalSeconds != 0) o_2.h.i(writer, 7,
                        value.heartbeatIntervalSeconds)
                o_2.h.i(writer, 6, value.engineId)
                if (value.streamResults != false) o_2.g.i(writer, 5, value.streamResults)
                Move.ADAPTER.b().i(writer, 4, value.searchMoves)
            }

            override fun d(reader: k0_2): RunSearchRequest {
                var searchParameters: SearchParameters? = null
                var nullMoveSearchParameters: SearchParameters? = null
                var gameReviewSearchSettings: GameReviewSearchSettings? = null
                val searchMoves = mutableListOf<Move>()
                // These start values match the constructor defaults. A missing field 5 or 7
                // therefore decodes the same as an explicit false or 0.
                var streamResults: Boolean = false
                var engineId: Int? = null
                var heartbeatIntervalSeconds: Int = 0
                var guaranteeNodes: Boolean? = null
                var guaranteeNodesNullMove: Boolean? = null
                var disableMaia: Boolean? = null
                // Token of the message start, used to collect the unknown fields at the end.
                val unknownFields = reader.e()
                while (true) {
                    // Tags other than 1 to 10 go to reader.o and are gathered by reader.f from the
                    // start token into unknownFields.
                    val tag = reader.i()
                    when (tag) {
                        -1 -> break
                        1 -> searchParameters = SearchParameters.ADAPTER.d(reader)
                        2 -> nullMoveSearchParameters = SearchParameters.ADAPTER.d(reader)
                        3 -> gameReviewSearchSettings = GameReviewSearchSettings.ADAPTER.d(reader)
                        // Field 4 appends, so repeated tags build searchMoves in input order.
                        // Every other field keeps only its last value.
                        4 -> searchMoves += Move.ADAPTER.d(reader)
                        5 -> streamResults = o_2.g.d(reader)
                        6 -> engineId = o_2.h.d(reader)
                        7 -> heartbeatIntervalSeconds = o_2.h.d(reader)
                        8 -> guaranteeNodes = o_2.g.d(reader)
                        9 -> guaranteeNodesNullMove = o_2.g.d(reader)
                        10 -> disableMaia = o_2.g.d(reader)
                        else -> reader.o(tag)
                    }
                }
                // If the input carries more than one of fields 1 to 3, this call throws
                // IllegalArgumentException from the init check. Decoding then fails instead of
                // keeping one of them.
                return RunSearchRequest(
                    searchParameters = searchParameters,
                    nullMoveSearchParameters = nullMoveSearchParameters,
                    gameReviewSearchSettings = gameReviewSearchSettings,
                    searchMoves = searchMoves,
                    streamResults = streamResults,
                    engineId = engineId,
                    heartbeatIntervalSeconds = heartbeatIntervalSeconds,
                    guaranteeNodes = guaranteeNodes,
                    guaranteeNodesNullMove = guaranteeNodesNullMove,
                    disableMaia = disableMaia,
                    unknownFields = reader.f(unknownFields)
                )
            }
        }
    }
}
