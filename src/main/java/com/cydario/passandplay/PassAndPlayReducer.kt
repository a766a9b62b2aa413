/*
 * Drives the Pass and Play screen as a pure state machine. reduce takes the current State and an
 * Event and returns the next State with the Effects the caller must run, such as sounds, analytics
 * tracking, flip scheduling and navigation home. Most board updates go through applyPosition,
 * which rebuilds the captured pieces, move history and end-of-game feedback from a
 * ChessBoardState, so these derived fields stay in step with the board. Game-state changes, flips,
 * history clicks, controls and back presses act only in State.Playing, while creation, rematch,
 * new game and exit acceptance act from any state.
 */
package com.cydario.passandplay

import com.dorvolio.chessboard.GameResult2
import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.tcn.toTcnString
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.GameOverReason
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.Color2
import com.cydario.analytics.event.passandplay.PassAndPlayCompletedEvent
import com.cydario.analytics.event.passandplay.PassAndPlayStartedEvent
import com.cydario.chessboard.captures.CapturedPieces
import com.cydario.chessboard.captures.capturedPiecesOf
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.feedback.createResultFeedback
import com.cydario.chessboard.history.toHistoryMetadata
import com.cydario.chessboard.stepBack
import com.cydario.chessboard.stepForward
import com.cydario.passandplay.PassAndPlayViewModel.Effect
import com.cydario.passandplay.PassAndPlayViewModel.Event
import com.cydario.passandplay.PassAndPlayViewModel.GameMetadata
import com.cydario.passandplay.PassAndPlayViewModel.State
import com.cydario.result.GameEndPopupData
import com.cydario.utils.chess.GameResult
import com.cydario.utils.appendAction
import com.cydario.utils.noActions
import kotlin.Pair

object PassAndPlayReducer {

    fun reduce(currentState: State, event: Event): Pair<State, List<Effect>> {
        return when (event) {
            is Event.OnCreate -> {
                val tcnMoves = event.tcnMoves
                // A null move string means there is nothing to restore. A string equal to the
                // current history's TCN is also skipped, so a game the state already holds is not
                // parsed and rebuilt again.
                if (tcnMoves != null && tcnMoves != currentState.gameMetadata.state.latestPosition.history.toTcnString()) {
                    // The cast assumes the starting position is a StandardPosition. The TCN moves
                    // are replayed from it to rebuild the game.
                    val defaultPosition = currentState.gameMetadata.state.latestPosition as StandardPosition
                    val position = defaultPosition.fromTcn(tcnMoves) as StandardPosition
                    val metadata = currentState.gameMetadata.applyPosition(ChessBoardState(position))
                    if (position.result != null) {
                        // A restored game that is already over opens the end popup at once,
                        // without delay and with no new-game option. Its metadata keeps the
                        // current board orientation.
                        State.GameEnd(
                            gameMetadata = metadata,
                            gameEndData = position.result!!.toGameEndPopupData().copy(newGameAvailable = false),
                            withDelay = false,
                        ) to listOf(
                            Effect.PlayGameEndSound,
                            Effect.TrackEvent(PassAndPlayCompletedEvent.INSTANCE),
                        )
                    } else {
                        // The board is flipped when Black is to move, so the side to move sits at
                        // the bottom. The copy runs before applyPosition because applyPosition
                        // orders the captured-piece rows by isBoardFlipped.
                        State.Playing(
                            gameMetadata = currentState.gameMetadata.copy(
                                isBoardFlipped = position.player == Color2.BLACK,
                            ).applyPosition(ChessBoardState(position)),
                        ).noActions()
                    }
                } else {
                    currentState.noActions()
                }
            }
            is Event.OnGameStateChanged -> when (currentState) {
                is State.Playing -> {
                    val prevState = currentState.gameMetadata.state
                    val newState = event.newState
                    val areEqual = prevState == newState
                    when {
                        // The end popup opens only when the latest position is on display and has
                        // a result. Browsing back through a finished game therefore stays in
                        // Playing.
                        newState.isLatestPosition && !areEqual && newState.latestPosition.result != null ->
                            State.GameEnd(
                                gameMetadata = currentState.gameMetadata.applyPosition(newState),
                                gameEndData = newState.latestPosition.result!!.toGameEndPopupData(),
                                withDelay = true,
                            ) to listOf(
                                Effect.PlayGameEndSound,
                                Effect.TrackEvent(PassAndPlayCompletedEvent.INSTANCE),
                            )
                        !areEqual -> {
                            val newMetadata = currentState.gameMetadata.applyPosition(newState)
                            // A history size of 1 means the first move was just made.
                            // gameStartTracked makes the started event fire once per game, even if
                            // the first move is replayed.
                            val baseResult = if (newState.latestPosition.history.size == 1 &&
                                !currentState.gameMetadata.gameStartTracked
                            ) {
                                val playingState = State.Playing(
                                    newMetadata.copy(gameStartTracked = true),
                                )
                                playingState to listOf(Effect.TrackEvent(PassAndPlayStartedEvent.INSTANCE))
                            } else {
                                State.Playing(newMetadata).noActions()
                            }
                            // ScheduleFlip is appended to any non-ending state change, including
                            // history navigation that reaches this branch, whenever
                            // flipBoardAfterMove is set.
                            if (currentState.gameMetadata.flipBoardAfterMove) {
                                baseResult.appendAction(Effect.ScheduleFlip)
                            } else {
                                baseResult
                            }
                        }
                        else -> currentState.noActions()
                    }
                }
                else -> currentState.noActions()
            }
            Event.OnFlip -> (
                when (currentState) {
                    is State.Playing -> {
                        val chessBoardModel = currentState.gameMetadata.state
                        // The orientation follows the side to move in the latest position, not the
                        // displayed one. With Black to move, the board flips and White's captures
                        // go on top.
                        val flip = chessBoardModel.latestPosition.player == Color2.BLACK
                        val topPlayerPieces: CapturedPieces
                        val botPlayerPieces: CapturedPieces
                        if (flip) {
                            val (top, bot) = capturedPieces(chessBoardModel, isWhiteFlipped = true)
                            topPlayerPieces = top
                            botPlayerPieces = bot
                        } else {
                            val (top, bot) = capturedPieces(chessBoardModel, isWhiteFlipped = false)
                            topPlayerPieces = top
                            botPlayerPieces = bot
                        }
                        // Only the orientation and the captured rows change. The history and
                        // feedback keep their current values.
                        State.Playing(
                            currentState.gameMetadata.copy(
                                isBoardFlipped = flip,
                                topPlayerPieces = topPlayerPieces,
                                botPlayerPieces = botPlayerPieces,
                            ),
                        )
                    }
                    else -> currentState
                }
                ).noActions()
            is Event.OnHistoryItemClicked -> (
                when (currentState) {
                    is State.Playing -> currentState.gameMetadata
                        .applyPosition(currentState.gameMetadata.state.copy(displayedPositionIndex = event.index + 1))
                        .let { metadata -> State.Playing(metadata) }
                    else -> currentState
                }
                ).noActions()
            is Event.OnGameControlsItemClicked -> (
                when (currentState) {
                    is State.Playing -> when (event.item) {
                        is ControlItem.HomeButton -> State.ExitDialog(currentState.gameMetadata)
                        is ControlItem.BackButton -> currentState.gameMetadata
                            .applyPosition(currentState.gameMetadata.state.stepBack())
                            .let { metadata -> State.Playing(metadata) }
                        is ControlItem.ForwardButton -> currentState.gameMetadata
                            .applyPosition(currentState.gameMetadata.state.stepForward())
                            .let { metadata -> State.Playing(metadata) }
                        else -> currentState
                    }
                    else -> currentState
                }
                ).noActions()
            // The current metadata is kept as Playing so no popup stays open while OpenHome
            // navigates away.
            Event.OnNewGameClicked ->
                State.Playing(gameMetadata = currentState.gameMetadata).let { playingState ->
                    playingState to listOf(Effect.OpenHome)
                }
            // A rematch starts from default GameMetadata, so the board, history, captures and
            // gameStartTracked are all reset. Only the flipBoardAfterMove preference is kept.
            Event.OnRematchClicked ->
                State.Playing(
                    gameMetadata = GameMetadata(
                        flipBoardAfterMove = currentState.gameMetadata.flipBoardAfterMove,
                    ),
                ).noActions()
            Event.OnPopupDismissed ->
                when (currentState) {
                    is State.ExitDialog, is State.GameEnd ->
                        State.Playing(currentState.gameMetadata).noActions()
                    else -> currentState.noActions()
                }
            Event.OnBackPressed ->
                when (currentState) {
                    is State.Playing ->
                        State.ExitDialog(currentState.gameMetadata).noActions()
                    else -> currentState.noActions()
                }
            // The state is left as is, because OpenHome leaves the screen.
            Event.OnExitAccepted ->
                currentState to listOf(Effect.OpenHome)
        }
    }

    /**
     * Computes captured pieces for the displayed position of [chessBoardModel]; when
     * [isWhiteFlipped] is true, returns them in the order [capturedPiecesOf] gives for top and
     * bot, otherwise swapped.
     */
    private fun capturedPieces(
        chessBoardModel: ChessBoardState,
        isWhiteFlipped: Boolean,
    ): Pair<CapturedPieces, CapturedPieces> {
        // Captures are counted on the displayed position, so stepping back through history shows
        // the material taken up to that move.
        val position = chessBoardModel.displayedPosition as StandardPosition
        val (whiteCaptured, blackCaptured) = capturedPiecesOf(position)
        // With White flipped, that is Black at the bottom, the first value of capturedPiecesOf
        // goes on top.
        return if (isWhiteFlipped) {
            Pair(whiteCaptured, blackCaptured)
        } else {
            Pair(blackCaptured, whiteCaptured)
        }
    }

    /**
     * Maps a finished game's result to [GameEndPopupData]. The color is the winner for a
     * checkmate and white for every draw.
     */
    private fun GameResult2.toGameEndPopupData(): GameEndPopupData {
        // The cast fails for any result that is not a GameOverReason. Draws carry White only
        // because playerColor needs some value.
        val (gameResult, winnerColor) = when (this as GameOverReason) {
            GameOverReason.WHITE_WINS_CHECKMATE -> GameResult.WON to Color2.WHITE
            GameOverReason.BLACK_WINS_CHECKMATE -> GameResult.WON to Color2.BLACK
            GameOverReason.THREEFOLD_REPETITION -> GameResult.DRAW_BY_REPETITION to Color2.WHITE
            GameOverReason.STALEMATE -> GameResult.STALEMATE to Color2.WHITE
            GameOverReason.CHECKMATE_IMPOSSIBLE -> GameResult.DRAW_BY_INSUFFICIENT_MATERIAL to Color2.WHITE
            GameOverReason.FIFTY_MOVE_RULE -> GameResult.DRAW_BY_50_MOVE_RULE to Color2.WHITE
        }
        return GameEndPopupData(
            gameResult = gameResult,
            playerColor = winnerColor,
            isPassAndPlay = true,
        )
    }

    /**
     * Returns this metadata updated with [state], its move history, the captured pieces for the
     * current board orientation and, once the game is over, the result feedback.
     */
    private fun GameMetadata.applyPosition(state: ChessBoardState): GameMetadata {
        // Orientation comes from this metadata's isBoardFlipped. Callers that change the flip must
        // copy it before calling this.
        val (newTopPieces, newBotPieces) = capturedPieces(
            chessBoardModel = state,
            isWhiteFlipped = isBoardFlipped,
        )
        // The history uses the latest position, so every move stays listed. The displayed index is
        // shifted down by one to point at the move that led to the shown position.
        val historyMetadata = (state.latestPosition as StandardPosition)
            .toHistoryMetadata(state.displayedPositionIndex - 1)
        val position = state.latestPosition
        val gameResult = position.result
        val feedbackMetadata = if (gameResult != null) {
            val gameResultData = gameResult.toGameEndPopupData()
            // A checkmate gives the winner WON and the loser CHECKMATED, so Black's mate yields
            // CHECKMATED for White and WON for Black. Draws give both players the same result.
            val (whitePlayerGameResult, blackPlayerGameResult) =
                if (gameResultData.gameResult == GameResult.WON) {
                    if (gameResultData.playerColor == Color2.WHITE) {
                        GameResult.WON to GameResult.CHECKMATED
                    } else {
                        GameResult.CHECKMATED to GameResult.WON
                    }
                } else {
                    gameResultData.gameResult to gameResultData.gameResult
                }
            val feedback = position.createResultFeedback(
                whitePlayerGameResult,
                blackPlayerGameResult,
            )
            // Feedback is keyed by the number of moves played. A Black mate after 40 moves maps 40
            // to the feedback, and empty feedback yields an empty map.
            if (feedback.list.isEmpty()) {
                emptyMap()
            } else {
                mapOf(position.history.size to feedback)
            }
        } else {
            emptyMap()
        }
        return copy(
            state = state,
            historyMetadata = historyMetadata,
            topPlayerPieces = newTopPieces,
            botPlayerPieces = newBotPieces,
            feedbackMetadata = feedbackMetadata,
        )
    }
}
