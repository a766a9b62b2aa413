/*
 * Runs a short engine review of one game and reports its progress as a flow of states. makeReview
 * turns the request into PGN text, starts a quick analysis on a newly created engine, and maps
 * each engine update to Loading or to a Ready state. Ready holds up to three classification counts
 * for the player's side. The work runs on Dispatchers.Default, and the engine is shut down when
 * the channel ends or fails, or when the collector cancels.
 */
package com.cydario.gamereview.quick

import com.dorvolio.chessboard.pgn.PgnHeaders
import com.dorvolio.chessboard.vm.history.HistoryEntry
import com.dorvolio.chessboard.vm.history.joinMoves
import com.dorvolio.compengine.AnalysisState
import com.dorvolio.compengine.Classification
import com.dorvolio.compengine.PlayersRatings
import com.dorvolio.entities.Color2
import com.dorvolio.entities.ColorIndex
import com.dorvolio.entities.PgnResult
import com.cydario.compengine.v2.EngineFactory
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.applyBonuses
import com.cydario.gamereview.hasFourOrMorePieces
import com.cydario.utils.chess.GameResultKind
import com.cydario.utils.chess.toOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QuickAnalysisHandler(
    private val scope: CoroutineScope,
    private val engineLauncher: EngineFactory,
) {

    private val coroutineContext = Dispatchers.Default

    fun makeReview(request: GameReviewRequest): Flow<QuickAnalysisState> = flow {
        // When hasFourOrMorePieces is false, the flow completes empty: no Loading is emitted and
        // no engine is created.
        if (!request.hasFourOrMorePieces()) return@flow

        emit(QuickAnalysisState.Loading)

        val engine = engineLauncher.createEngine(scope, "QuickAnalysis")
        try {
            val pgn = request.toPgn()
            val channel = engine.runQuickAnalysis(
                pgn,
                PlayersRatings(
                    request.white.rating.toLong(),
                    request.black.rating.toLong(),
                ),
            )
            // Each Progress emits Loading again and each Summary emits a new Ready, so collectors
            // always hold the latest state.
            channel.consumeEach { state ->
                when (state) {
                    is AnalysisState.Progress -> emit(QuickAnalysisState.Loading)
                    is AnalysisState.Summary -> emit(createReadyState(state, request.playerColor))
                }
            }
        } finally {
            // This runs on normal end, error or cancellation, so every engine created above is
            // shut down.
            engine.shutdown()
        }
    }.flowOn(coroutineContext)

    private fun GameReviewRequest.toPgn(): String {
        val is960 = chess960
        val initialFen = initialFen
        // WON and LOST below are read from the player's side.
        val isWhite = playerColor == Color2.WHITE
        // Example: a BLACK player whose result maps to WON gives BLACK_WINS. A null playerColor
        // counts as not white, so WON also gives BLACK_WINS.
        val outcome = when (gameResult.toOutcome()) {
            GameResultKind.WON -> if (isWhite) PgnResult.WHITE_WINS else PgnResult.BLACK_WINS
            GameResultKind.LOST -> if (isWhite) PgnResult.BLACK_WINS else PgnResult.WHITE_WINS
            GameResultKind.DRAW -> PgnResult.DRAW
            GameResultKind.ABORTED -> PgnResult.OTHER
        }
        val moves = ArrayList<HistoryEntry<*>>(position.history.map { HistoryEntry(it) })
        val moveText = moves.joinMoves()
        return PgnHeaders.buildHeaders(
            is960,
            white.username,
            black.username,
            outcome,
            white.rating,
            black.rating,
            initialFen,
            moveText,
        )
    }

    private fun createReadyState(summary: AnalysisState.Summary, color: Color2?): QuickAnalysisState.Ready {
        // With a null color, counts are taken with ColorIndex.NONE rather than for one side.
        val colorIndex = when (color) {
            Color2.WHITE -> ColorIndex.WHITE
            Color2.BLACK -> ColorIndex.BLACK
            null -> ColorIndex.NONE
        }
        val classifications = Classification.entries
            .associateWith { summary.countClassifications(it, colorIndex) }
            .applyBonuses()

        // Example: counts {A:5, B:0, C:2, D:1} are sorted by QuickAnalysisComparator, B is dropped
        // for being zero, and the first three remaining are kept. Fewer than three may remain.
        val topClassifications = classifications.toList()
            .sortedWith(QuickAnalysisComparator())
            .filter { it.second > 0 }
            .take(3)

        return QuickAnalysisState.Ready(
            topClassifications = topClassifications,
        )
    }
}
