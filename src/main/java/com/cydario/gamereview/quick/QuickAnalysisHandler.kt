package com.cydario.gamereview.quick

import com.dorvolio.chessboard.pgn.PgnHeaders
import com.dorvolio.chessboard.vm.history.HistoryEntry
import com.dorvolio.chessboard.vm.history.joinMoves
import com.dorvolio.compengine.AnalysisState
import com.dorvolio.compengine.Classification
import com.dorvolio.compengine.PlayersRatings
import com.dorvolio.entities.Color
import com.dorvolio.entities.ColorIndex
import com.dorvolio.entities.GameResult
import com.cydario.compengine.v2.EngineFactory
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.applyBonuses
import com.cydario.gamereview.hasFourOrMorePieces
import com.cydario.utils.chess.GameResultKind
import com.cydario.utils.chess.GameResultMapper
import coroutines.ApplicationScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mi.b1_2

class QuickAnalysisHandler(
    private val scope: ApplicationScope,
    private val engineLauncher: EngineFactory,
) {

    private val coroutineContext = b1_2.a()

    fun makeReview(request: GameReviewRequest): Flow<QuickAnalysisState> = flow {
        // Below four pieces the flow completes without emitting anything, not even Loading.
        if (!request.hasFourOrMorePieces()) return@flow

        emit(QuickAnalysisState.Loading)

        val engine = engineLauncher.createEngine(scope, "QuickAnalysis")
        // The finally block shuts the engine down on normal completion, on an error, and on
        // cancellation of the collector.
        try {
            val pgn = request.toPgn()
            val channel = engine.analyzePgn(
                pgn,
                PlayersRatings(
                    request.whitePlayer.rating,
                    request.blackPlayer.rating,
                ),
            )
            // consumeEach cancels the channel when the loop finishes or throws.
            channel.consumeEach { state ->
                when (state) {
                    is AnalysisState.Progress -> emit(QuickAnalysisState.Loading)
                    is AnalysisState.Summary -> emit(createReadyState(state, request.black))
                }
            }
        } finally {
            engine.shutdown()
        }
    }.flowOn(coroutineContext)

    private fun GameReviewRequest.toPgn(): String {
        val is960 = isChess960
        val initialFen = initialFen
        // True when request.black is WHITE; WON and LOST below are read from that color's side.
        val isWhite = black == Color.WHITE
        val outcome = when (GameResultMapper.toOutcome(gameResult)) {
            GameResultKind.WON -> if (isWhite) GameResult.WHITE_WINS else GameResult.BLACK_WINS
            GameResultKind.LOST -> if (isWhite) GameResult.BLACK_WINS else GameResult.WHITE_WINS
            GameResultKind.DRAW -> GameResult.DRAW
            // Aborted games become OTHER, never a decisive result.
            GameResultKind.ABORTED -> GameResult.OTHER
        }
        val moves = position.history.map { HistoryEntry(it) }
        val moveText = moves.joinMoves()
        return PgnHeaders.buildHeaders(
            is960,
            whitePlayer.name,
            blackPlayer.name,
            outcome,
            whitePlayer.rating,
            blackPlayer.rating,
            initialFen,
            moveText,
            41886,
        )
    }

    private fun createReadyState(summary: AnalysisState.Summary, color: Color?): QuickAnalysisState.Ready {
        val colorIndex = when (color) {
            Color.WHITE -> ColorIndex.WHITE
            Color.BLACK -> ColorIndex.BLACK
            // A null color counts with ColorIndex.NONE.
            null -> ColorIndex.NONE
        }
        val classifications = Classification.entries
            .associateWith { summary.countClassifications(it, colorIndex) }
            .applyBonuses()

        // Zero counts are dropped after sorting, so fewer than three entries can remain, possibly
        // none.
        val topClassifications = classifications.toList()
            .sortedWith(QuickAnalysisComparator())
            .filter { it.second > 0 }
            .take(3)

        return QuickAnalysisState.Ready(
            topClassifications = topClassifications,
        )
    }
}
