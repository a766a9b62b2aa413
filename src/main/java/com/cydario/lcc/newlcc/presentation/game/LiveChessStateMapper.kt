/*
 * Rebuilds the live game screen's view state from persisted data, and turns the current view state
 * back into that data. On the way in, createGameState picks a source: a finished game when nothing
 * was saved, otherwise the saved data. It replays the stored TCN move string into a standard
 * position and passes it through createPlayerStates and createBoardState. The ended-game path also
 * adds result feedback and a review request. On the way out, toSavedState keeps only disconnected
 * and ended states. Both directions rely on the player sitting in the board's blackPlayer slot and
 * the opponent in whitePlayer.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.tcn.toTcnString
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.kingSquareIndex
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.entities.Color2
import com.cydario.chessboard.captures.capturedPiecesOf
import com.cydario.chessboard.feedback.createResultFeedback
import com.cydario.chessboard.history.toHistoryMetadata
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.ClockInfo
import com.cydario.chessboard.player.ConnectionStatus
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.gamereview.GameReviewGameType
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.result.GameEndPopupData
import com.cydario.utils.chess.GameResult
import com.cydario.utils.chess.GameResultKind
import com.cydario.utils.chess.toOutcome
import com.cydario.utils.formatDuration
import com.cydario.utils.interfaces.Clock
import com.cydario.R
import com.cydario.utils_ui.StringResource

/**
 * Maps persisted [LiveChessSavedStateData] into [LiveChessGameViewModel.State] used to restore view state.
 * Also converts current [LiveChessGameViewModel.State] to [LiveChessSavedStateData] for persistence.
 */
internal class LiveChessStateMapper(
    private val timeProvider: Clock,
) {

    /**
     * Creates the game state from the finished game state or saved state.
     * Priority: finished game takes precedence when no saved state exists.
     * If both [finishedGame] and [savedState] exist, [savedState] is used (saved state was persisted).
     *
     * @param finishedGame the finished game info, if any
     * @param savedState the persisted saved state, if any
     * @param defaultBoardMetadata provides the default board state used when there is no restorable saved state
     * @param playerAvatarState animated avatar state for the player
     * @return the [LiveChessGameViewModel.State] representing the initial viewer state
     */
    fun createGameState(
        finishedGame: FinishedLiveChessGame?,
        savedState: LiveChessSavedStateData?,
        defaultBoardMetadata: () -> LiveChessGameViewModel.BoardMetadata,
        playerAvatarState: AnimatedAvatarState,
    ): LiveChessGameViewModel.State {
        // A finished game is used only when nothing was saved. If both exist, this branch is
        // skipped, the saved data below wins and finishedGame is ignored. The finished game is
        // first reshaped into the same GameEnded record that persistence stores, so both sources
        // go through buildGameEndedState.
        if (finishedGame != null && savedState == null) {
            // The opponent's result is the player's result flipped: a player win gives the
            // opponent LOST, and a draw or abort stays the same result.
            val opponentGameResult = invertResult(finishedGame.result)
            // Rematch data comes from the finished game's id, base time and analysis source id,
            // and the opponent is always marked as not a computer.
            val rematchData = LiveChessGameViewModel.RematchData(
                baseTime = finishedGame.baseTimeInMinutes,
                gameId = finishedGame.gameId,
                category = finishedGame.analysisSourceId,
                isOpponentComputer = false,
            )
            // The popup stays hidden (popupVisible = false), so rebuilding this state does not pop the end-of-game
            // dialog again.
            val popupData = GameEndPopupData(
                gameResult = finishedGame.result,
                playerColor = finishedGame.playerColor,
                opponentGameResult = opponentGameResult,
            )
            // Both clocks are set to 0 and both avatars to null. On rebuild, both clocks therefore
            // show as low on time (0 is at most 200), and the opponent row gets NoAvatarState. The
            // rating change is flagged visible only when it is nonzero.
            return buildGameEndedState(
                LiveChessSavedStateData.GameEnded(
                    rematchData = rematchData,
                    popupData = popupData,
                    latestPositionTcn = finishedGame.latestPositionTcn,
                    playerData = LiveChessSavedPlayerData(
                        playerInfo = finishedGame.playerInfo.copy(
                            ratingChange = finishedGame.ratingChange,
                            ratingChangeVisible = finishedGame.ratingChange != 0,
                        ),
                        colorId = finishedGame.playerColor.intVal,
                        clockTimeDeciseconds = 0L,
                        avatar = null,
                    ),
                    opponentData = LiveChessSavedPlayerData(
                        playerInfo = finishedGame.opponentInfo,
                        colorId = finishedGame.playerColor.opposite().intVal,
                        clockTimeDeciseconds = 0L,
                        avatar = null,
                    ),
                ),
                playerAvatarState,
                fromFinishedGame = true,
            )
        }
        return when (savedState) {
            // No saved state, or FromLive (what toSavedState writes for any state other than
            // disconnected or ended), starts a non-challenge Waiting state. It uses the caller's
            // default board, base time 0 and no previous game; defaultBoardMetadata is invoked
            // only on this path.
            null, LiveChessSavedStateData.FromLive -> {
                LiveChessGameViewModel.State.ChallengeState.Waiting(
                    board = defaultBoardMetadata(),
                    textRes = R.string.searching,
                    isChallenge = false,
                    baseTime = 0,
                    previousGame = LiveChessGameViewModel.PreviousGame.None,
                )
            }
            is LiveChessSavedStateData.Disconnected -> {
                // Replays the stored TCN move string from the standard start position, then casts
                // the result to StandardPosition. The cast throws ClassCastException if fromTcn
                // returns another position type.
                val position = startPosition.fromTcn(savedState.latestPositionTcn) as StandardPosition
                val (playerState, opponentState) =
                    createPlayerStates(position, savedState.playerData, savedState.opponentData, playerAvatarState)
                // The saved data holds no connection status, so every restore marks the local
                // player as disconnected. The opponent row is left as createPlayerStates builds
                // it.
                val disconnectedPlayer = playerState.copy(connectionIndicator = ConnectionStatus.DISCONNECTED)
                val boardState = createBoardState(position, disconnectedPlayer, opponentState)
                // disconnectedAt is the injected clock's time at restore, not the time of the
                // original disconnect, and the restored state starts with no connection prompt.
                LiveChessGameViewModel.State.DisconnectedState(
                    board = boardState,
                    prompt = LiveChessGameViewModel.ConnectionPrompt.None,
                    disconnectedAt = timeProvider.now(),
                )
            }
            is LiveChessSavedStateData.GameEnded -> {
                // Saved ended states take the same path as a finished game.
                buildGameEndedState(savedState, playerAvatarState, fromFinishedGame = false)
            }
        }
    }

    /**
     * Converts persisted data to [LiveChessGameViewModel.State].GameEnded.
     *
     * @param savedState the saved game ended state
     * @param playerAvatarState animated avatar state for the player
     * @param fromFinishedGame whether this came from [FinishedLiveChessGame]
     * @return the [LiveChessGameViewModel.State] for the viewer
     */
    private fun buildGameEndedState(
        savedState: LiveChessSavedStateData.GameEnded,
        playerAvatarState: AnimatedAvatarState,
        fromFinishedGame: Boolean,
    ): LiveChessGameViewModel.State.GameEndState {
                // The replayed position feeds the board, the result feedback and the review
                // request alike.
                val position = startPosition.fromTcn(savedState.latestPositionTcn) as StandardPosition
        val (playerState, opponentState) =
            createPlayerStates(position, savedState.playerData, savedState.opponentData, playerAvatarState)

        // opponentGameResult may be null in stored popup data; in that case it is derived by
        // inverting the player's result.
        val gameResult = savedState.popupData.gameResult
        val gameResultOpponent = savedState.popupData.opponentGameResult ?: invertResult(gameResult)
        // Results ordered as (white, black)
        val (whiteResult, blackResult) = if (savedState.popupData.playerColor == Color2.WHITE) {
            // Example: the player is WHITE and WON, which gives (WON, LOST). As BLACK with WON,
            // the pair becomes (LOST, WON).
            gameResult to gameResultOpponent
        } else {
            // Any player color other than WHITE is treated as black here.
            gameResultOpponent to gameResult
        }

        // The board is built with empty feedback, and a single feedback entry then replaces that
        // map. It is keyed by the square kingSquareIndex returns for the final position, and it
        // carries createResultFeedback for both sides' results.
        val boardStateWithStartEnded = createBoardState(position, playerState, opponentState)
            .let { boardState ->
                val kingSquare = position.kingSquareIndex()
                val feedback = position.createResultFeedback(whiteResult, blackResult)
                boardState.copy(
                    feedback = mapOf(kingSquare to feedback),
                )
            }

        // endTime comes from the injected clock at rebuild. The review request's playerColor and
        // its white and black players are decided by playerData.colorId, not by
        // popupData.playerColor. The popup starts hidden and collapsed.
        return LiveChessGameViewModel.State.GameEndState(
            board = boardStateWithStartEnded,
            endTime = timeProvider.now(),
            rematchData = savedState.rematchData,
            popupData = savedState.popupData,
            reviewRequest = GameReviewRequest(
                gameType = GameReviewGameType.Live(savedState.rematchData.gameId),
                analysisSourceId = savedState.rematchData.category,
                position = position,
                gameResult = savedState.popupData.gameResult,
                playerColor = Color2.Companion.fromInt(savedState.playerData.colorId),
                white = Color2.Companion.fromInt(savedState.playerData.colorId).let { color ->
                    val playerInfo =
                        if (color == Color2.WHITE) savedState.playerData.playerInfo else savedState.opponentData.playerInfo
                    // The white slot takes the player's info when the player's colorId decodes to
                    // WHITE, and the opponent's otherwise. Only username, avatar and rating are
                    // carried over.
                    GameReviewPlayer(
                        username = playerInfo.username,
                        avatar = playerInfo.avatar,
                        color = Color2.WHITE,
                        rating = playerInfo.rating,
                    )
                },
                black = Color2.Companion.fromInt(savedState.playerData.colorId).let { color ->
                    val playerInfo =
                        if (color == Color2.BLACK) savedState.playerData.playerInfo else savedState.opponentData.playerInfo
                    // The black slot mirrors the white one, so the player and the opponent each
                    // fill one of the two slots.
                    GameReviewPlayer(
                        username = playerInfo.username,
                        avatar = playerInfo.avatar,
                        color = Color2.BLACK,
                        rating = playerInfo.rating,
                    )
                },
                initialFen = null,
                chess960 = false,
            ),
            popupVisible = false,
            popupExpanded = false,
        )
    }

    /**
     * The helpers below hold no state; only toSavedState is reachable from outside the class.
     */
    companion object {
        /**
         * Maps by outcome kind and returns the plain GameResult.LOST or WON, whatever specific
         * result produced that outcome. Draws and aborts are returned unchanged because they read
         * the same for both sides.
         */
        private fun invertResult(result: GameResult): GameResult {
            return when (result.toOutcome()) {
                GameResultKind.WON -> GameResult.LOST
                GameResultKind.LOST -> GameResult.WON
                GameResultKind.DRAW, GameResultKind.ABORTED -> result
            }
        }

        /**
         * Builds the row pair in the order (player, opponent). The player row uses the avatar
         * state passed in by the caller, while the opponent's avatar comes from its saved data.
         */
        private fun createPlayerStates(
            position: StandardPosition,
            playerData: LiveChessSavedPlayerData,
            opponentData: LiveChessSavedPlayerData,
            playerAvatarState: AnimatedAvatarState,
        ): Pair<GamePlayerInfo, GamePlayerInfo> {
            // Each color is decoded from its own stored id, and nothing checks that the two colors
            // differ.
            val color = Color2.Companion.fromInt(playerData.colorId)
            val opponentColor = Color2.Companion.fromInt(opponentData.colorId)
            // Only the opponent's row takes the flip flag. The player's row always has boardFlipped
            // false.
            val isPlayerViewFlipped = color == Color2.BLACK

            // capturedPiecesOf returns a (white, black) pair. Each side gets the set for its own
            // color, and a non-WHITE player takes the black set.
            val capturedByColor = capturedPiecesOf(position)
            val capturedByWhite = capturedByColor.first
            val capturedByBlack = capturedByColor.second
            val (playerCaptured, opponentCaptured) = if (color == Color2.WHITE) {
                capturedByWhite to capturedByBlack
            } else {
                capturedByBlack to capturedByWhite
            }

            // formatDuration receives the raw deciseconds. lowOnTime holds at 200 or less, so 200
            // is low and 201 is not. sideToMove is true when the position's side to move equals
            // this row's color.
            val playerState = GamePlayerInfo(
                playerInfo = playerData.playerInfo,
                pieces = playerCaptured,
                color = color,
                boardFlipped = false,
                displayTimeLeft = false,
                clockInfo = playerData.clockTimeDeciseconds.let { time ->
                    ClockInfo(
                        actualClock = StringResource.StringResourceFactory.ofText(formatDuration(time)),
                        deciseconds = time,
                        sideToMove = position.player == color,
                        lowOnTime = time <= 200,
                    )
                },
                animatedAvatarState = playerAvatarState,
            )

            // Only a stored avatar gives a loaded state; null gives NoAvatarState.
            val opponentAvatarState = opponentData.avatar?.let { AnimatedAvatarState.LoadedAvatarState(it) }
                ?: AnimatedAvatarState.NoAvatarState

            // The opponent's clock follows the same rules as the player's. This row's boardFlipped
            // is true exactly when the player is black.
            val opponentState = GamePlayerInfo(
                playerInfo = opponentData.playerInfo,
                pieces = opponentCaptured,
                color = opponentColor,
                boardFlipped = isPlayerViewFlipped,
                displayTimeLeft = false,
                clockInfo = opponentData.clockTimeDeciseconds.let { time ->
                    ClockInfo(
                        actualClock = StringResource.StringResourceFactory.ofText(formatDuration(time)),
                        deciseconds = time,
                        sideToMove = position.player == opponentColor,
                        lowOnTime = time <= 200,
                    )
                },
                animatedAvatarState = opponentAvatarState,
            )

            // Callers destructure this pair as (player, opponent).
            return playerState to opponentState
        }

        private fun createBoardState(
            position: StandardPosition,
            playerState: GamePlayerInfo,
            opponentState: GamePlayerInfo,
        ): LiveChessGameViewModel.BoardMetadata {
            // The board's start position is the copy held by the first history entry, or the
            // position itself when no moves were played.
            val historyListener = position.history.firstOrNull()?.positionCopy ?: position
            // The history index is size minus 1, which selects the last move; an empty history
            // gives -1. With interactive set to false and SideFilter.NONE, the restored board
            // takes no moves. The player goes into blackPlayer and the opponent into whitePlayer
            // whatever their colors, and toSavedState reads them back from those same slots. The
            // board flips when the player is black.
            return LiveChessGameViewModel.BoardMetadata(
                startPosition = historyListener,
                chessBoard = ChessBoardState(latestPosition = position),
                history = position.toHistoryMetadata(index = position.history.size - 1),
                interactive = false,
                sideFilter = SideFilter.NONE,
                boardFlipped = playerState.color == Color2.BLACK,
                whitePlayer = opponentState,
                blackPlayer = playerState,
                feedback = emptyMap(),
            )
        }

        /**
         * Converts a [LiveChessGameViewModel.State] to [LiveChessSavedStateData] for persistence.
         *
         * @param state the current [LiveChessGameViewModel.State] to convert
         * @return the [LiveChessSavedStateData] for storage
         */
        fun toSavedState(state: LiveChessGameViewModel.State): LiveChessSavedStateData {
            // Only a disconnected or finished game is restored; every other state persists as
            // FromLive, so restoring it rebuilds from the default board.
            return when (state) {
                is LiveChessGameViewModel.State.DisconnectedState -> LiveChessSavedStateData.Disconnected(
                    latestPositionTcn = state.board.chessBoard.latestPosition.history.toTcnString(),
                    playerData = state.board.blackPlayer.toSavedPlayerData(),
                    opponentData = state.board.whitePlayer.toSavedPlayerData(),
                )
                is LiveChessGameViewModel.State.GameEndState -> LiveChessSavedStateData.GameEnded(
                    rematchData = state.rematchData,
                    popupData = state.popupData,
                    latestPositionTcn = state.board.chessBoard.latestPosition.history.toTcnString(),
                    playerData = state.board.blackPlayer.toSavedPlayerData(),
                    opponentData = state.board.whitePlayer.toSavedPlayerData(),
                )
                else -> LiveChessSavedStateData.FromLive
            }
        }

        /**
         * Only a loaded avatar is kept; any other avatar state is saved as null, which
         * createPlayerStates turns into NoAvatarState for the opponent. The clock keeps its
         * deciseconds and drops the formatted text, which is rebuilt on restore.
         */
        private fun GamePlayerInfo.toSavedPlayerData(): LiveChessSavedPlayerData {
            return LiveChessSavedPlayerData(
                playerInfo = playerInfo,
                colorId = color.intVal,
                clockTimeDeciseconds = clockInfo.deciseconds,
                avatar = (animatedAvatarState as? AnimatedAvatarState.LoadedAvatarState)?.avatar,
            )
        }
    }
}
