package com.cydario.lcc.newlcc.presentation.game

import com.dorvolio.chessboard.tcn.TcnDecoder
import com.dorvolio.chessboard.tcn.TcnEncoder
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.kingSquareIndex
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.getStartPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.entities.Color
import com.cydario.chessboard.captures.capturedPiecesOf
import com.cydario.chessboard.feedback.ResultFeedbackFactory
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
import com.cydario.utils.chess.GameResultMapper
import com.cydario.utils.formatDuration
import com.cydario.utils.interfaces.Clock
import com.cydario.utils_ui.StringResource

/**
 * Maps persisted [LiveChessSavedStateData] into [GameEvent] used to restore view state.
 * Also converts current [GameEvent] to [LiveChessSavedStateData] for persistence.
 */
class LiveChessStateMapper(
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
     * @return the [GameEvent] representing the initial viewer state
     */
    fun createGameState(
        finishedGame: FinishedLiveChessGame?,
        savedState: LiveChessSavedStateData?,
        defaultBoardMetadata: () -> LiveChessGameViewModel.BoardState,
        playerAvatarState: AnimatedAvatarState,
    ): LiveChessGameViewModel.GameEvent {
        // A finished game is used only when nothing was saved. If both exist, the saved state
        // wins, because it already holds what was on screen.
        if (finishedGame != null && savedState == null) {
            // The finished game carries only the player's result, so the opponent's result is
            // derived from it. A win becomes a loss, and draws and aborts stay unchanged.
            val opponentGameResult = invertResult(finishedGame.result)
            val rematchData = LiveChessGameViewModel.RematchData(
                gameId = finishedGame.gameId,
                analysisSourceId = finishedGame.analysisSourceId,
                baseTimeInMinutes = finishedGame.baseTimeInMinutes,
                fromFinishedGame = false,
            )
            // shouldShowDialog is false, so rebuilding this state does not pop the end-of-game
            // dialog again.
            val popupData = GameEndPopupData(
                playerGameResult = finishedGame.result,
                playerColor = finishedGame.playerColor,
                opponentUsername = null,
                opponentGameResult = opponentGameResult,
                isPuzzleRush = false,
                shouldShowDialog = false,
            )
            // The finished game has no clock data, so both clocks are restored at 0 deciseconds.
            // Since 0 <= 200, both clocks show as low on time.
            return buildGameEndedState(
                LiveChessSavedStateData.GameEnded(
                    rematchData = rematchData,
                    popupData = popupData,
                    latestPositionTcn = finishedGame.latestPositionTcn,
                    playerData = LiveChessSavedPlayerData(
                        playerInfo = finishedGame.playerInfo.copy(
                            eloChange = finishedGame.ratingChange,
                            isEloChanged = finishedGame.ratingChange != 0,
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
            // FromLive means nothing worth restoring was saved, so the caller's default board is
            // used and no position is decoded.
            null, LiveChessSavedStateData.FromLive -> {
                LiveChessGameViewModel.GameEvent.Initial(
                    boardState = defaultBoardMetadata(),
                    isAnyPopupShowing = false,
                    isViewingPastMove = false,
                )
            }
            is LiveChessSavedStateData.Disconnected -> {
                val startPosition = getStartPosition()
                // The TCN holds the move list and is replayed from the standard start position.
                // The cast throws if the decoder returns any other position type.
                val position = TcnDecoder.fromTcn(startPosition, savedState.latestPositionTcn) as StandardPosition
                val (playerState, opponentState) =
                    createPlayerStates(position, savedState.playerData, savedState.opponentData, playerAvatarState)
                // A saved Disconnected state is restored as Waiting, with only the local player
                // marked disconnected and the reconnect prompt hidden.
                val disconnectedPlayer = playerState.copy(connectionStatus = ConnectionStatus.DISCONNECTED)
                val boardState = createBoardState(position, disconnectedPlayer, opponentState)
                LiveChessGameViewModel.GameEvent.Waiting(
                    boardState = boardState,
                    connectionPrompt = LiveChessGameViewModel.ConnectionPrompt.Hidden,
                    currentInstant = timeProvider.now(),
                )
            }
            is LiveChessSavedStateData.GameEnded -> {
                // The finished-game flag is false here, because the data came from persisted
                // state.
                buildGameEndedState(savedState, playerAvatarState, fromFinishedGame = false)
            }
        }
    }

    /**
     * Converts persisted data to [GameEvent].GameEnded.
     *
     * @param savedState the saved game ended state
     * @param playerAvatarState animated avatar state for the player
     * @param fromFinishedGame whether this came from [FinishedLiveChessGame]
     * @return the [GameEvent] for the viewer
     */
    private fun buildGameEndedState(
        savedState: LiveChessSavedStateData.GameEnded,
        playerAvatarState: AnimatedAvatarState,
        fromFinishedGame: Boolean,
    ): LiveChessGameViewModel.GameEvent.GameEnded {
        // Same decoding as the disconnected branch: the moves are replayed from the start
        // position, and the cast throws on a non-standard position.
        val startPosition = getStartPosition()
        val position = TcnDecoder.fromTcn(startPosition, savedState.latestPositionTcn) as StandardPosition
        val (playerState, opponentState) =
            createPlayerStates(position, savedState.playerData, savedState.opponentData, playerAvatarState)

        val gameResult = savedState.popupData.playerGameResult
        // Saved popup data may lack the opponent's result. It is then derived by inverting the
        // player's result.
        val gameResultOpponent = savedState.popupData.opponentGameResult ?: invertResult(gameResult)
        // Results ordered as (white, black)
        val (whiteResult, blackResult) = if (savedState.popupData.playerColor == Color.WHITE) {
            gameResult to gameResultOpponent
        } else {
            gameResultOpponent to gameResult
        }

        // The result feedback replaces the whole feedback map with a single entry on the square
        // returned by kingSquareIndex().
        val boardStateWithStartEnded = createBoardState(position, playerState, opponentState)
            .let { boardState ->
                val kingSquare = position.kingSquareIndex()
                val feedback = ResultFeedbackFactory.create(position, whiteResult, blackResult)
                boardState.copy(
                    squaresAndPiecesFeedback = mapOf(kingSquare to feedback),
                )
            }

        // The review players are assigned from the player's stored color, and the opponent's info
        // fills the other side. The review result is always the player's result, not white's.
        return LiveChessGameViewModel.GameEvent.GameEnded(
            boardState = boardStateWithStartEnded,
            currentInstant = timeProvider.now(),
            rematchData = savedState.rematchData,
            popupData = savedState.popupData,
            gameReviewRequest = GameReviewRequest(
                gameType = GameReviewGameType.Live(savedState.rematchData.gameId),
                analysisSourceId = savedState.rematchData.analysisSourceId,
                position = position,
                result = savedState.popupData.playerGameResult,
                playerColor = Color.fromInt(savedState.playerData.colorId),
                whitePlayer = Color.fromInt(savedState.playerData.colorId).let { color ->
                    val playerInfo =
                        if (color == Color.WHITE) savedState.playerData.playerInfo else savedState.opponentData.playerInfo
                    GameReviewPlayer(
                        username = playerInfo.username,
                        avatar = playerInfo.avatar,
                        color = Color.WHITE,
                        rating = playerInfo.rating,
                    )
                },
                blackPlayer = Color.fromInt(savedState.playerData.colorId).let { color ->
                    val playerInfo =
                        if (color == Color.BLACK) savedState.playerData.playerInfo else savedState.opponentData.playerInfo
                    GameReviewPlayer(
                        username = playerInfo.username,
                        avatar = playerInfo.avatar,
                        color = Color.BLACK,
                        rating = playerInfo.rating,
                    )
                },
                computerInfo = null,
                fromRematch = false,
            ),
            isRestoredFromState = true,
            fromFinishedGame = fromFinishedGame,
        )
    }

    companion object {
        /**
         * Only the outcome kind is kept. Any specific winning or losing result collapses to plain
         * WON or LOST. Draw and aborted results are returned as given.
         */
        private fun invertResult(result: GameResult): GameResult {
            return when (GameResultMapper.toOutcome(result)) {
                GameResultKind.WON -> GameResult.LOST
                GameResultKind.LOST -> GameResult.WON
                GameResultKind.DRAW, GameResultKind.ABORTED -> result
            }
        }

        private fun createPlayerStates(
            position: StandardPosition,
            playerData: LiveChessSavedPlayerData,
            opponentData: LiveChessSavedPlayerData,
            playerAvatarState: AnimatedAvatarState,
        ): Pair<GamePlayerInfo, GamePlayerInfo> {
            // The two colors are read separately from their stored ids, not derived from each
            // other, so the saved data must hold opposite colors.
            val color = Color.fromInt(playerData.colorId)
            val opponentColor = Color.fromInt(opponentData.colorId)
            // Only the opponent's row takes the flip flag. The player's row always has flipView
            // false.
            val isPlayerViewFlipped = color == Color.BLACK

            // The pair is ordered (white, black). Each side's list is handed to whichever player
            // has that color.
            val capturedByColor = position.capturedPiecesOf()
            val capturedByWhite = capturedByColor.first
            val capturedByBlack = capturedByColor.second
            val (playerCaptured, opponentCaptured) = if (color == Color.WHITE) {
                capturedByWhite to capturedByBlack
            } else {
                capturedByBlack to capturedByWhite
            }

            // 200 deciseconds is 20 seconds, and a clock at or below that is flagged low. A clock
            // is active when its color is the side to move in the decoded position.
            val playerState = GamePlayerInfo(
                playerInfo = playerData.playerInfo,
                capturedPieces = playerCaptured,
                color = color,
                flipView = false,
                isTimeWarningOn = false,
                clockInfo = playerData.clockTimeDeciseconds.let { time ->
                    ClockInfo(
                        timeText = StringResource.ofText(formatDuration(time)),
                        deciseconds = time,
                        isActive = position.player == color,
                        isLowOnTime = time <= 200,
                    )
                },
                animatedAvatarState = playerAvatarState,
            )

            // Only the opponent's avatar is restored from storage. The player's avatar state is
            // supplied by the caller, and a missing avatar becomes NoAvatarState.
            val opponentAvatarState = opponentData.avatar?.let { AnimatedAvatarState.LoadedAvatarState(it) }
                ?: AnimatedAvatarState.NoAvatarState

            val opponentState = GamePlayerInfo(
                playerInfo = opponentData.playerInfo,
                capturedPieces = opponentCaptured,
                color = opponentColor,
                flipView = isPlayerViewFlipped,
                isTimeWarningOn = false,
                clockInfo = opponentData.clockTimeDeciseconds.let { time ->
                    ClockInfo(
                        timeText = StringResource.ofText(formatDuration(time)),
                        deciseconds = time,
                        isActive = position.player == opponentColor,
                        isLowOnTime = time <= 200,
                    )
                },
                animatedAvatarState = opponentAvatarState,
            )

            return playerState to opponentState
        }

        private fun createBoardState(
            position: StandardPosition,
            playerState: GamePlayerInfo,
            opponentState: GamePlayerInfo,
        ): LiveChessGameViewModel.BoardState {
            // The board info uses the position copy from the first history entry, and falls back
            // to the current position when no moves were played.
            val historyListener = position.history.firstOrNull()?.positionCopy ?: position
            // The history metadata points at the last move (history.size - 1). With an empty
            // history, that index is -1.
            return LiveChessGameViewModel.BoardState(
                boardPositionInfo = historyListener,
                chessBoardState = ChessBoardState(position = position),
                boardMetadata = position.toHistoryMetadata(currentIndex = position.history.size - 1),
                actualPositionEqualsBoard = false,
                sideFilter = SideFilter.NONE,
                isPlayerViewFlipped = playerState.color == Color.BLACK,
                opponentState = opponentState,
                playerState = playerState,
            )
        }

        /**
         * Converts a [GameEvent] to [LiveChessSavedStateData] for persistence.
         *
         * @param state the current [GameEvent] to convert
         * @return the [LiveChessSavedStateData] for storage
         */
        fun toSavedState(state: LiveChessGameViewModel.GameEvent): LiveChessSavedStateData {
            // Initial and Event persist as FromLive, so restoring them rebuilds from the default
            // board. Waiting persists as Disconnected, so a restored Waiting state saves back into
            // the same form.
            return when (state) {
                is LiveChessGameViewModel.GameEvent.Initial -> LiveChessSavedStateData.FromLive
                is LiveChessGameViewModel.GameEvent.Event -> LiveChessSavedStateData.FromLive
                is LiveChessGameViewModel.GameEvent.Disconnected -> LiveChessSavedStateData.Disconnected(
                    latestPositionTcn = TcnEncoder.toTcnString(
                        state.boardState.chessBoardState.latestPosition.history,
                    ),
                    playerData = state.boardState.playerState.toSavedPlayerData(),
                    opponentData = state.boardState.opponentState.toSavedPlayerData(),
                )
                is LiveChessGameViewModel.GameEvent.Waiting -> LiveChessSavedStateData.Disconnected(
                    latestPositionTcn = TcnEncoder.toTcnString(
                        state.boardState.chessBoardState.latestPosition.history,
                    ),
                    playerData = state.boardState.playerState.toSavedPlayerData(),
                    opponentData = state.boardState.opponentState.toSavedPlayerData(),
                )
                is LiveChessGameViewModel.GameEvent.GameEnded -> LiveChessSavedStateData.GameEnded(
                    rematchData = state.rematchData,
                    popupData = state.popupData,
                    latestPositionTcn = TcnEncoder.toTcnString(
                        state.boardState.chessBoardState.latestPosition.history,
                    ),
                    playerData = state.boardState.playerState.toSavedPlayerData(),
                    opponentData = state.boardState.opponentState.toSavedPlayerData(),
                )
            }
        }

        /**
         * Only the move history, the player info, the color id, the clock and a loaded avatar
         * survive persistence. Any other avatar state is stored as null.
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
