/*
 * Turns each screen event of a live chess game into the next screen state plus a list of actions
 * for the caller to run; reduce is the single entry point, and every private helper builds or
 * returns such a state-and-actions pair. The state moves between challenge waiting or failure, a
 * pre-game theme step, playing, move confirmation, popups, disconnection, the game end screen and
 * leaving. Server game updates rebuild the board by replaying the game's encoded moves from its
 * initial position. Throughout, the board's whitePlayer slot holds the opponent and blackPlayer
 * holds the local user, whatever their piece colors, and each slot keeps its real color in its
 * color field. Clock, sound, move, chat and analytics work is not done here but requested as
 * actions; the reducer only reads the current time, the equipped themes and the user type from its
 * collaborators.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.tcn.toTcn
import com.dorvolio.chessboard.tcn.toTcnString
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.kingSquareIndex
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.entities.Color2
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.ErrorCode
import com.dorvolio.live.common.game.GameState
import com.dorvolio.rules.GameResult2
import com.dorvolio.rules.Variant
import com.cydario.R
import com.cydario.analytics.event.live.InGameAvatarTappedEvent
import com.cydario.analytics.event.live.LiveChessGameCompleteEvent
import com.cydario.analytics.event.live.LiveChessGameStartEvent
import com.cydario.analytics.event.live.LiveGameResult
import com.cydario.analytics.event.live.LiveGameStatus
import com.cydario.analytics.event.live.LivePlayerRole
import com.cydario.analytics.event.live.LiveSeatRole
import com.cydario.avatar.model.AvatarMapper
import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.model.InGameChessboardTheme
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.chess.PlayerInfoMapper
import com.cydario.chessboard.captures.CapturedPieces
import com.cydario.chessboard.captures.capturedPiecesOf
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.chessboard.feedback.createResultFeedback
import com.cydario.chessboard.history.HistoryMetadata
import com.cydario.chessboard.history.toHistoryMetadata
import com.cydario.chessboard.stepBack
import com.cydario.chessboard.stepForward
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.ClockInfo
import com.cydario.chessboard.player.ConnectionStatus
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.chessboard.settings.BoardSetting
import com.dorvolio.chessboard.variants.standard.startPosition
import com.cydario.compengine.chat.BotChatConfig
import com.cydario.compengine.chat.BotChatEvent
import com.cydario.gamereview.GameReviewGameType
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.live.model.ConnectionState
import com.cydario.live.model.ChallengeState as SeekState
import com.cydario.live.model.ChallengeType
import com.cydario.slowchess.Friend
import com.cydario.live.model.LiveSessionState
import com.cydario.live.model.LiveGameEvent
import com.cydario.live.util.baseTimeInMinutes
import com.cydario.result.GameEndPopupData
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.appendOptional
import com.cydario.utils.chess.AvatarSourceFactory
import com.cydario.utils.chess.GameResult
import com.cydario.utils.chess.GameResultKind
import com.cydario.utils.chess.toOutcome
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.formatDuration
import com.cydario.utils.formatMinutesSeconds
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.noActions
import com.cydario.utils.user.UserType
import com.cydario.utils.withActions
import com.cydario.utils.withActionsVararg
import com.cydario.utils.withOptionalActions
import com.cydario.utils.worldtheme.toThemedWithoutSquares
import com.cydario.utils_ui.StringResource
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.Action
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.BoardMetadata
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.ConnectionPrompt
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.Event
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.GameMetadata
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.LastMoveTime
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.PopupMetadata
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.PreviousGame
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.RematchData
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.State

/**
 * Keeps no state of its own between calls: every result comes from the given state and event, plus
 * the current time, the equipped themes and the user type read from the injected collaborators.
 */
internal class LiveChessGameReducer(
    private val playerInfoMapper: PlayerInfoMapper,
    private val livePlayerInfoMapper: com.cydario.live.PlayerInfoMapper,
    avatarMapper: AvatarMapper,
    private val staticAvatarMapper: AvatarSourceFactory,
    private val timeProvider: Clock,
    private val userDataStorage: UserProfile,
    private val boardsAndPiecesManager: BoardsAndPiecesManager,
    playerEmoteBotChatMapper: EmotePairMapper,
) {

    /**
     * Maps a live user to the indicator shown by their seat. When the flag is true it returns NONE
     * at once; every caller in this reducer passes the game's over flag, so once a game ends no
     * indicator is shown. Otherwise an ONLINE or PLAYING user with a lag from 0 through 10 shows
     * NONE, the same user with any other lag, say 11 or a negative value, shows POOR_CONNECTION,
     * and any other status shows DISCONNECTED.
     */
    private fun connectionStatus(user: User, isLocal: Boolean): ConnectionStatus {
        if (!isLocal) {
            val status = user.status
            if (status == User.UserStatus.ONLINE || user.status == User.UserStatus.PLAYING) {
                val lag = user.lag.toLong()
                if (0L <= lag && lag < 11L) {
                    return ConnectionStatus.NONE
                }
            }
            // Reached only after the lag check failed, so an online or playing user here has a lag
            // outside 0 through 10.
            if (user.status == User.UserStatus.ONLINE || user.status == User.UserStatus.PLAYING) {
                return ConnectionStatus.POOR_CONNECTION
            }
            return ConnectionStatus.DISCONNECTED
        }
        return ConnectionStatus.NONE
    }

    /**
     * Converts the live client's result into the app's result type. Every GameResult2 value is
     * listed and there is no else branch, so the when expression must stay exhaustive if that enum
     * gains values. NONE and the variant losses (bughouse partner, losers' rules, king reaching
     * the hill) all become LOST.
     */
    private fun toGameResult(result: GameResult2): GameResult {
        return when (result) {
            GameResult2.ABANDONED -> GameResult.ABANDONED
            GameResult2.ABORTED -> GameResult.ABORTED
            GameResult2.BUGHOUSE_PARTNER_LOST,
            GameResult2.LOSERS_ALL_CAPTURED,
            GameResult2.LOSERS_STALEMATE,
            GameResult2.OPPONENT_KING_REACHED_THE_HILL,
            GameResult2.NONE,
            GameResult2.LOSE,
            -> GameResult.LOST

            GameResult2.CHECKED_FOR_THE_3RD_TIME -> GameResult.CHECKED_FOR_THE_3RD_TIME
            GameResult2.CHECKMATED -> GameResult.CHECKMATED
            GameResult2.DRAW_AGREED -> GameResult.DRAW_AGREED
            GameResult2.DRAW_BY_50_MOVE -> GameResult.DRAW_BY_50_MOVE_RULE
            GameResult2.DRAW_BY_INSUFFICIENT_MATERIAL -> GameResult.DRAW_BY_INSUFFICIENT_MATERIAL
            GameResult2.DRAW_BY_REPETITION -> GameResult.DRAW_BY_REPETITION
            GameResult2.DRAW_BY_TIMEOUT_VS_INSUFFICIENT_MATERIAL -> GameResult.DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL
            GameResult2.RESIGNED -> GameResult.RESIGNED
            GameResult2.STALEMATE -> GameResult.STALEMATE
            GameResult2.TIMEOUT -> GameResult.TIMEOUT
            GameResult2.WIN -> GameResult.WON
        }
    }

    /**
     * Builds one seat from the live game: picks the user by color, builds their clock, maps their
     * profile and hides the remaining-time display once the game is over. The caller passes the
     * same flipped flag to both seats.
     */
    private fun buildPlayer(
        game: LiveGame,
        color: Color2,
        pieces: CapturedPieces,
        boardFlipped: Boolean,
    ): GamePlayerInfo {
        val user = if (color == Color2.WHITE) game.whitePlayer else game.blackPlayer
        val clock = buildPlayerClock(game, user)
        val info = livePlayerInfoMapper.toPlayerInfo(user)
        val displayTimeLeft = !game.isGameOver
        val connection = connectionStatus(user, game.isGameOver)
        return GamePlayerInfo(info, pieces, color, boardFlipped, displayTimeLeft, clock, connection)
    }

    /**
     * Reads this user's clock from the game and derives the flags drawn with it. A clock value of
     * 200 or less counts as low on time. The last flag is true only while the game runs, the clock
     * is above 0, this user is to move and the move count is above 1; with a move count of 1 it
     * stays false even for the side to move.
     */
    private fun buildPlayerClock(game: LiveGame, user: User): ClockInfo {
        val clockValue = game.getClockValue(user.username).toLong()
        val clockText = formatDuration(clockValue)
        val lowOnTime = clockValue <= 200L
        val sideToMove = game.isUserToMove(user.username)
        return ClockInfo(
            StringResource.ofText(clockText),
            clockValue,
            sideToMove,
            lowOnTime,
            !game.isGameOver && clockValue > 0L && sideToMove && game.moveCount > 1,
        )
    }

    /**
     * Returns the two clocks in seat order, opponent first, not in color order. With the filter
     * WHITE the local user plays white, so black's clock comes first; for BLACK, and also for
     * NONE, white's clock comes first.
     */
    private fun orderClocks(
        game: LiveGame,
        filter: SideFilter,
    ): Pair<ClockInfo, ClockInfo> {
        val white = buildPlayerClock(game, game.whitePlayer)
        val black = buildPlayerClock(game, game.blackPlayer)
        return if (filter == SideFilter.WHITE) Pair(black, white) else Pair(white, black)
    }

    /**
     * Leaves the pre-game step: shows both clocks again, turns board input on, converts the state
     * to Playing and requests StartClock. With clearPopup true a ThemesConfirmed action follows;
     * the game-update path passes true when no themes were chosen yet, and the skip handler passes
     * false.
     */
    private fun resetGameEndState(
        data: State.InGameState.PreGame,
        clearPopup: Boolean,
    ): Pair<State, List<Action>> {
        val playerInfo = data.board.blackPlayer.copy(displayTimeLeft = true)
        val board = data.board.copy(
            interactive = true,
            whitePlayer = data.board.whitePlayer.copy(displayTimeLeft = true),
            blackPlayer = playerInfo,
        )
        val newData = data.copy(board = board).toPlaying()
        val updated = newData.withActionsVararg(Action.StartClock)
        return updated.appendOptional(clearPopup) { Action.ThemesConfirmed }
    }

    /**
     * Produces the challenge-failed state with the given message. From a challenge state the shown
     * board and the remembered previous game are kept, so dismissing the error can return to that
     * game's end screen; from any other state a placeholder board is built and there is no
     * previous game to return to.
     */
    private fun challengeFailed(
        seek: GameSeek,
        state: State,
        list: List<Friend>,
        messageRes: Int,
    ): State.ChallengeState.Failed {
        if (state is State.ChallengeState) {
            // Keeps previousGame so dismissChallengeError can restore the earlier end screen.
            return State.ChallengeState.Failed(state.board, messageRes, state.previousGame)
        }
        return State.ChallengeState.Failed(updatePlayers(state.board, seek, list), messageRes, PreviousGame.None)
    }

    /**
     * Rebuilds the full position from scratch: the game's initial FEN, or the standard start FEN
     * when it is null or empty, is parsed with Chess960 castling when the game type is Chess960,
     * then every encoded move is replayed on it.
     */
    private fun buildPosition(game: LiveGame): StandardPosition {
        val initPos = game.initialPosition
        val fen = if (!initPos.isNullOrEmpty()) {
            game.initialPosition
        } else {
            "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
        }
        val position = parseFullFen(fen, game.gameType == Variant.Chess960)
        val moves = game.encodedMoves
        // The cast expects fromTcn to hand back a StandardPosition; any other type throws a
        // ClassCastException here.
        return position.fromTcn(moves) as StandardPosition
    }

    /**
     * Collects one player's name, avatar source, color and rating for the game review request; the
     * rating is truncated to Int.
     */
    private fun reviewPlayer(
        game: LiveGame,
        user: User,
        color: Color2,
    ): GameReviewPlayer {
        val username = user.username
        val source = staticAvatarMapper.createAvatarSource(user.avatarUrl)
        val rating = game.getRatingForPlayer(user.username).toInt()
        return GameReviewPlayer(username, source, color, rating)
    }

    /**
     * Builds the placeholder board shown while a challenge is pending. The opponent seat gets the
     * challenged user: the matching friend's member info when a friend has that username, else a
     * profile built from the name, or a PlayerInfo with an empty name for an open seek. Both seats
     * show the seek's base time, the local seat loses its captured pieces and time display, and
     * the board resets to the standard start with no history, feedback or input.
     */
    private fun updatePlayers(
        board: BoardMetadata,
        seek: GameSeek,
        list: List<Friend>,
    ): BoardMetadata {
        val whiteInfo = board.whitePlayer
        val seekTo = seek.to
        val info = if (!seekTo.isNullOrEmpty()) {
            // The type check in the lambda narrows only inside it, so the match is checked again
            // below before member is read.
            val match = list.firstOrNull { it is Friend.FriendMember && seek.to == it.member.username }
            if (match is Friend.FriendMember) {
                match.member
            } else {
                playerInfoMapper.fromUsername(seek.to)
            }
        } else {
            // An open seek has no target, so the opponent seat shows an empty name until someone
            // accepts.
            PlayerInfo("")
        }
        // Color and flip are taken from the current opponent seat, so the placeholder keeps the
        // previous orientation.
        val color = whiteInfo.color
        val config = seek.gameTimeConfig
        // Both placeholders format the base time divided by 10; a base time of 1800, for example,
        // is formatted from 180. The same value is computed again for the local seat below.
        val resource = StringResource.ofText(
            formatMinutesSeconds(config.baseTime.toLong() / 10),
        )
        val clockPlaceholder = ClockInfo(resource)
        // Keeps an already loaded avatar only when the new target is the person already in the
        // opponent seat; otherwise a placeholder shows until a LoadAvatar result arrives.
        val animated = if (seek.to == whiteInfo.playerInfo.username) {
            whiteInfo.animatedAvatarState
        } else {
            AnimatedAvatarState.PlaceholderAvatarState
        }
        val boardFlipped = whiteInfo.boardFlipped
        val newWhite = GamePlayerInfo(
            playerInfo = info,
            color = color,
            boardFlipped = boardFlipped,
            clockInfo = clockPlaceholder,
            animatedAvatarState = animated,
        )
        val blackInfo = board.blackPlayer
        val config1 = seek.gameTimeConfig
        val resource1 = StringResource.ofText(
            formatMinutesSeconds(config1.baseTime.toLong() / 10),
        )
        val clockBlack = ClockInfo(resource1)
        val withWhite = board.copy(
            whitePlayer = newWhite,
            blackPlayer = blackInfo.copy(
                pieces = CapturedPieces(),
                displayTimeLeft = false,
                clockInfo = clockBlack,
            ),
        )
        // The board restarts from the library's standard start position whatever the previous game
        // was.
        val standard = startPosition
        return withWhite.copy(
            chessBoard = ChessBoardState(standard),
            history = HistoryMetadata(index = 0),
            interactive = false,
            sideFilter = SideFilter.NONE,
            feedback = emptyMap(),
        )
    }

    /**
     * Lists the settings menu entries in a fixed order: RESIGN while resigning is allowed,
     * OFFER_DRAW unless the user already offered one, then exactly one sound entry that flips the
     * current setting. For canResign true, drawOfferedByMe true and sound off, the list is RESIGN
     * then ENABLE_SOUND.
     */
    private fun buildControlSettings(
        gameMetadata: GameMetadata,
    ): List<BoardSetting> = buildList {
        if (gameMetadata.canResign) {
            add(BoardSetting.RESIGN)
        }
        if (!gameMetadata.drawOfferedByMe) {
            add(BoardSetting.OFFER_DRAW)
        }
        when (gameMetadata.soundEnabled) {
            true -> { add(BoardSetting.DISABLE_SOUND) }
            false -> { add(BoardSetting.ENABLE_SOUND) }
        }
    }

    /**
     * Builds the actions that follow a move made on the board. The last entry of the latest
     * position's history supplies the move, encoded to TCN, and the king square index of the
     * position it produced; both go into SubmitMove. A bot chat request for the latest position
     * follows, tagged with the local seat's color.
     */
    private fun buildChatActions(state: State): List<Action> {
        // last() throws on an empty history, so this must only run after at least one move exists.
        val position = state.board.chessBoard.latestPosition.history.last()
        val tcn = position.moveCopy.toTcn(true)
        val index = position.positionCopy.kingSquareIndex()
        val submit = Action.SubmitMove(tcn, index)
        val board = state.board
        val latest = board.chessBoard.latestPosition
        val color = board.blackPlayer.color
        val chat = BotChatEvent.Move(latest, color)
        return listOf(submit, Action.FetchBotChat(chat))
    }

    /**
     * Only acts while a popup is open, which is where the settings list lives. It flips the sound
     * flag whatever entry was tapped, rebuilds the settings popup so its sound entry reflects the
     * new value, and asks the caller to apply the sound change and to schedule the settings
     * dismissal.
     */
    private fun toggleSound(state: State): Pair<State, List<Action>> {
        return if (state !is State.InGameState.Popup) {
            state.noActions()
        } else {
            val soundOn = !state.metadata.soundEnabled
            val popup = state.copy(metadata = state.metadata.copy(soundEnabled = soundOn))
            val updated = popup.withPopup(PopupMetadata.Settings(buildControlSettings(popup.metadata)))
            updated.withActionsVararg(Action.ToggleSoundEffects(soundOn), Action.ScheduleSettingsDismiss)
        }
    }

    /**
     * Returns the white user on a name match and the black user for any other name, including one
     * that matches neither player.
     */
    private fun getPlayerByName(
        game: LiveGame,
        name: String,
    ): User {
        return if (game.whitePlayer.username == name) game.whitePlayer else game.blackPlayer
    }

    /**
     * Mirror of getPlayerByName: black when the name is white's, white for any other name.
     */
    private fun getOpponent(
        game: LiveGame,
        name: String,
    ): User {
        return if (game.whitePlayer.username == name) game.blackPlayer else game.whitePlayer
    }

    /**
     * Runs on each clock tick: re-reads both clocks in seat order and both connection indicators
     * from the live game, and plays the low-time sound at most once per game. Outside an in-game
     * state nothing changes.
     */
    private fun handleGameEndUpdate(
        state: State,
    ): Pair<State, List<Action>> {
        return if (state !is State.InGameState) {
            state.noActions()
        } else {
            val username = state.metadata.username
            val game = state.game
            val user = getPlayerByName(game, username)
            // Low on time and no warning yet
            val warnLowTime = game.getClockValue(user.username) <= 200L && !state.metadata.lowTimeWarned
            // Setting lowTimeWarned here stops the sound from repeating on later ticks; a new game
            // builds metadata with the flag reset to false.
            val metadata = if (warnLowTime) state.metadata.copy(lowTimeWarned = true) else state.metadata
            val pair = orderClocks(state.game, state.board.sideFilter)
            val whiteClock = pair.first
            val blackClock = pair.second
            val playerWhite = state.board.whitePlayer
            val playerBlack = state.board.blackPlayer
            val board = state.board
            // Each seat's user is looked up by the name shown in that seat, so the indicator
            // follows the person, not the color.
            val userWhite = getPlayerByName(state.game, playerWhite.playerInfo.username)
            val newWhite = playerWhite.copy(
                clockInfo = whiteClock,
                connectionIndicator = connectionStatus(userWhite, state.game.isGameOver),
            )
            val userBlack = getPlayerByName(state.game, playerBlack.playerInfo.username)
            val newBlack = playerBlack.copy(
                clockInfo = blackClock,
                connectionIndicator = connectionStatus(userBlack, state.game.isGameOver),
            )
            val updated = state.update(
                board = board.copy(whitePlayer = newWhite, blackPlayer = newBlack),
                metadata = metadata,
            )
            updated.withOptionalActions(warnLowTime) { listOf(Action.PlayLowTimeSound) }
        }
    }

    /**
     * Installs a new board state and refreshes what depends on it: captured pieces for the
     * displayed position, history metadata indexed one below displayedPositionIndex, and each
     * seat's side-to-move flag from the latest position, so clock highlights stay on the live turn
     * while history is browsed.
     */
    private fun withPosition(
        board: BoardMetadata,
        chess: ChessBoardState,
    ): BoardMetadata {
        val pair = calculateCaptures(chess, board.whitePlayer.color)
        val whiteCaptures = pair.first
        val blackCaptures = pair.second
        // Expects the latest position to be a StandardPosition; the cast throws otherwise.
        val variant = chess.latestPosition as StandardPosition
        return board.copy(
            chessBoard = chess,
            history = variant.toHistoryMetadata(chess.displayedPositionIndex - 1),
            whitePlayer = board.whitePlayer.copy(
                pieces = whiteCaptures,
                clockInfo = board.whitePlayer.clockInfo.withSideToMove(
                    chess.latestPosition.player == board.whitePlayer.color,
                ),
            ),
            blackPlayer = board.blackPlayer.copy(
                pieces = blackCaptures,
                clockInfo = board.blackPlayer.clockInfo.withSideToMove(
                    chess.latestPosition.player == board.blackPlayer.color,
                ),
            ),
        )
    }

    /**
     * Counts captures in the displayed position, so browsing history shows the material at that
     * step. The pair from capturedPiecesOf is used as white's then black's, and it is swapped when
     * the given color is black; callers pass the opponent seat's color, which makes the result
     * opponent seat first, local seat second.
     */
    private fun calculateCaptures(
        chess: ChessBoardState,
        color: Color2,
    ): Pair<CapturedPieces, CapturedPieces> {
        val variant = chess.displayedPosition as StandardPosition
        val captured = capturedPiecesOf(variant)
        val first = captured.first
        val second = captured.second
        return if (color == Color2.WHITE) Pair(first, second) else Pair(second, first)
    }

    /**
     * Back handling. In ConfirmingMove it drops the pending move: the board steps back one move,
     * that displayed position becomes a fresh board state and the state returns to Playing. While
     * waiting on a challenge the seek is cancelled, returning to the previous game's end screen
     * when there is one and closing the screen otherwise. Other states ignore it.
     */
    private fun handleBack(state: State): Pair<State, List<Action>> {
        if (state is State.InGameState.ConfirmingMove) {
            val game = state.game
            val metadata = state.metadata
            val board = state.board
            // Drop the unconfirmed move and go back to the position before it
            val reverted = withPosition(
                state.board,
                ChessBoardState(withPosition(board, board.chessBoard.stepBack()).chessBoard.displayedPosition),
            )
            // No action is needed because entering ConfirmingMove sent no SubmitMove; game and
            // metadata carry over unchanged.
            return State.InGameState.Playing(game, reverted, metadata).noActions()
        }
        if (state is State.ChallengeState.Waiting) {
            // The end screen is restored with its own board and popup data, not the placeholder
            // board of the wait.
            return when (val previous = state.previousGame) {
                is PreviousGame.Ended -> previous.state.withActionsVararg(Action.CancelSeek)
                PreviousGame.None -> state.withActionsVararg(Action.CancelSeek, Action.CloseScreen)
            }
        }
        return state.noActions()
    }

    /**
     * Builds the over-board result badges once the game is over: both players' results are
     * converted and passed to the position's createResultFeedback, and a non-empty list is keyed
     * by the position's kingSquareIndex. A running game or an empty list gives an empty map.
     */
    private fun buildReviewFeedback(
        game: LiveGame,
        variant: GenericVariant<*>,
    ): Map<Int, OverboardFeedbackList> {
        if (!game.isGameOver) {
            return emptyMap()
        }
        val whiteResult = toGameResult(game.getResult(game.whitePlayer.username))
        val blackResult = toGameResult(game.getResult(game.blackPlayer.username))
        val index = variant.kingSquareIndex()
        val feedback = variant.createResultFeedback(whiteResult, blackResult)
        return if (feedback.list.isNotEmpty()) {
            mapOf(Pair(index, feedback))
        } else {
            emptyMap()
        }
    }

    /**
     * Enters the challenge-waiting state for an outgoing seek. Coming from an end screen, that
     * screen is remembered so back or a dismissed error can return to it, and its board is kept as
     * it is when the seek targets the same opponent; otherwise a placeholder board is built. A
     * seek with no target is an open search with the searching text; a targeted one shows the
     * waiting text.
     */
    private fun handleSeekUpdate(
        state: State,
        seek: GameSeek,
        list: List<Friend>,
    ): Pair<State, List<Action>> {
        val seekTo = seek.to
        val sameOpponent = !seekTo.isNullOrEmpty() && seek.to == state.board.whitePlayer.playerInfo.username
        val previousGame = if (state is State.GameEndState) {
            PreviousGame.Ended(state)
        } else {
            PreviousGame.None
        }
        val board = when (previousGame) {
            is PreviousGame.Ended -> if (sameOpponent) {
                previousGame.state.board
            } else {
                updatePlayers(previousGame.state.board, seek, list)
            }
            PreviousGame.None -> updatePlayers(state.board, seek, list)
        }
        val openSeek = seek.to.isNullOrEmpty()
        val textRes = when (openSeek) {
            true -> R.string.searching
            false -> R.string.waiting
        }
        val baseTime = seek.gameTimeConfig.baseTimeInMinutes()
        // The third argument is true only for a targeted challenge; the base time in minutes is
        // kept so a repeated Sent event with the same time and opponent can be ignored.
        val waiting = State.ChallengeState.Waiting(board, textRes, !openSeek, baseTime, previousGame)
        val actions = buildList {
            val opponentName = board.whitePlayer.playerInfo.username
            // The opponent's avatar is requested when a name is known and none is loaded yet, so
            // an open search requests nothing.
            if (opponentName.isNotEmpty() && board.whitePlayer.animatedAvatarState !is AnimatedAvatarState.LoadedAvatarState) {
                add(Action.LoadAvatar(opponentName))
            }
        }
        return waiting.withActions(actions)
    }

    /**
     * Routes an exit request: during play it asks for confirmation with the exit popup, while
     * confirming a move it behaves like back and drops the pending move, and on the end screen or
     * after a disconnect it closes the screen. Every other state, including a challenge wait,
     * ignores it.
     */
    private fun handleExitRequest(state: State): Pair<State, List<Action>> {
        if (state is State.InGameState.Playing) {
            return State.InGameState.Popup(PopupMetadata.Exit, state.game, state.board, state.metadata).noActions()
        }
        if (state is State.InGameState.ConfirmingMove) {
            return handleBack(state)
        }
        if (state !is State.GameEndState && state !is State.DisconnectedState) {
            if (state is State.ChallengeState.Waiting) {
                return state.noActions()
            }
            return state.noActions()
        }
        return state.withActionsVararg(Action.CloseScreen)
    }

    /**
     * Clears an error or another-login prompt without acting on it; a disconnected state with no
     * prompt, and every other state, stay as they are.
     */
    private fun dismissConnectionPrompt(state: State): Pair<State, List<Action>> {
        var result = state
        if (state is State.DisconnectedState) {
            when (state.prompt) {
                ConnectionPrompt.AnotherLoginDetected, is ConnectionPrompt.Error -> {
                    result = state.copy(prompt = ConnectionPrompt.None)
                }
                ConnectionPrompt.None -> Unit
            }
        }
        return result.noActions()
    }

    /**
     * Acceptance is passed on only while the opponent's offer is still recorded in the metadata,
     * so a tap after the offer is gone does nothing.
     */
    private fun handleAcceptDraw(state: State): Pair<State, List<Action>> {
        if (state is State.InGameState && state.metadata.drawOfferedByOpponent) {
            return state.withActionsVararg(Action.AcceptDraw)
        }
        return state.noActions()
    }

    /**
     * Confirming the draw popup closes it, records that the user has offered, which drops
     * OFFER_DRAW from the settings list, and asks the caller to send the offer. The next game
     * update recomputes the flag from the game.
     */
    private fun confirmDrawOffer(state: State): Pair<State, List<Action>> {
        if (state is State.InGameState.Popup && state.popup == PopupMetadata.OfferDraw) {
            return state.toPlaying().copy(metadata = state.metadata.copy(drawOfferedByMe = true)).withActionsVararg(Action.OfferDraw)
        }
        return state.noActions()
    }

    /**
     * Declining uses the same guard as accepting: the opponent's offer must still be recorded.
     */
    private fun handleDeclineDraw(state: State): Pair<State, List<Action>> {
        if (state is State.InGameState && state.metadata.drawOfferedByOpponent) {
            return state.withActionsVararg(Action.DeclineDraw)
        }
        return state.noActions()
    }

    /**
     * Only acts from the exit popup: returns to Playing and requests, in this order, stopping the
     * clock, leaving the game and closing the screen.
     */
    private fun confirmExit(state: State): Pair<State, List<Action>> {
        if (state is State.InGameState.Popup && state.popup == PopupMetadata.Exit) {
            return state.toPlaying().withActionsVararg(Action.StopClock, Action.LeaveGame, Action.CloseScreen)
        }
        return state.noActions()
    }

    /**
     * Hides and collapses the end-of-game popup; other states are returned unchanged.
     */
    private fun closeGameEndPopup(state: State): Pair<State, List<Action>> {
        return (if (state is State.GameEndState) state.copy(popupVisible = false, popupExpanded = false) else state).noActions()
    }

    /**
     * Only the another-login prompt has a confirm step: it clears the prompt and requests a new
     * login. Error prompts and other states ignore confirmation.
     */
    private fun confirmConnectionPrompt(state: State): Pair<State, List<Action>> {
        if (state is State.DisconnectedState) {
            if (state.prompt == ConnectionPrompt.AnotherLoginDetected) {
                return state.copy(prompt = ConnectionPrompt.None).withActionsVararg(Action.ReLogin)
            }
            return state.noActions()
        }
        return state.noActions()
    }

    /**
     * Confirming resignation returns to play, sets canResign false so RESIGN leaves the settings
     * list, and asks the caller to resign; the next game update recomputes the flag from the game.
     */
    private fun confirmResign(state: State): Pair<State, List<Action>> {
        if (state is State.InGameState.Popup && state.popup == PopupMetadata.Resign) {
            return state.toPlaying().copy(metadata = state.metadata.copy(canResign = false)).withActionsVararg(Action.Resign)
        }
        return state.noActions()
    }

    /**
     * Attaches a rewards balance to the end screen of the game with the given id. A balance
     * without rewards is stored as null. When the user has already moved on to a challenge, the
     * balance goes into the remembered end screen instead, so it is there on return. A different
     * id, or any other state, leaves everything unchanged.
     */
    private fun applyRewardsBalance(
        state: State,
        balance: RewardsBalance,
        gameId: Long,
    ): Pair<State, List<Action>> {
        var rewards: RewardsBalance? = balance
        if (!balance.hasRewards()) {
            rewards = null
        }
        var result = state
        if (state is State.GameEndState && state.rematchData.gameId == gameId) {
            result = state.copy(popupData = state.popupData.copy(rewardsBalance = rewards))
        } else if (state is State.ChallengeState) {
            val previous = state.previousGame
            if (previous is PreviousGame.Ended && previous.state.rematchData.gameId == gameId) {
                val updatedPrevious = PreviousGame.Ended(
                    previous.state.copy(popupData = previous.state.popupData.copy(rewardsBalance = rewards)),
                )
                // Both challenge subtypes are matched so the state keeps its own type and only
                // previousGame changes.
                result = when (state) {
                    is State.ChallengeState.Waiting -> state.copy(previousGame = updatedPrevious)
                    is State.ChallengeState.Failed -> state.copy(previousGame = updatedPrevious)
                }
            }
        }
        return result.noActions()
    }

    /**
     * Dismisses a challenge error: returns to the remembered end screen, or with none enters the
     * leaving state with both of its flags true and closes the screen. DismissChallenge is
     * requested in both cases.
     */
    private fun dismissChallengeError(state: State): Pair<State, List<Action>> {
        if (state is State.ChallengeState.Failed) {
            return when (val previous = state.previousGame) {
                is PreviousGame.Ended -> previous.state.withActionsVararg(Action.DismissChallenge)
                PreviousGame.None -> State.LeavingState(state.board, true, true).withActionsVararg(Action.DismissChallenge,
                    Action.CloseScreen)
            }
        }
        return state.noActions()
    }

    /**
     * Restarts the clock only for an in-game state whose game is still running and which is past
     * the pre-game step; every other state ignores the request.
     */
    private fun resumeClock(state: State): Pair<State, List<Action>> {
        return when (state) {
            is State.LeavingState,
            is State.ChallengeState,
            is State.DisconnectedState,
            is State.GameEndState,
            -> state.noActions()

            is State.InGameState -> if (!state.game.isGameOver && state !is State.InGameState.PreGame) {
                state.withActionsVararg(Action.StartClock)
            } else {
                state.noActions()
            }
        }
    }

    /**
     * Applies a loaded avatar to the opponent seat when the username matches it; an avatar the
     * mapper cannot convert becomes the placeholder. A result for another name, such as a late one
     * for a previous opponent, is dropped.
     */
    private fun applyAvatar(event: Event.AvatarLoaded, state: State): Pair<State, List<Action>> {
        val avatar = AvatarMapper.toAvatar(event.avatar)?.let { AnimatedAvatarState.LoadedAvatarState(it) }
            ?: AnimatedAvatarState.PlaceholderAvatarState
        val opponent = state.board.whitePlayer
        return (if (opponent.playerInfo.username == event.username) {
                state.withBoard(state.board.copy(whitePlayer = opponent.copy(animatedAvatarState = avatar)))
            } else {
                state
            }).noActions()
    }

    /**
     * Reports an avatar tap to analytics with the seat tapped, whose turn it is and the time since
     * the last relevant moment, divided by 1000 with integer division: since the last move while
     * in a game, since the end time on the end screen, or since the disconnect. A difference of
     * 12999, for example, reports 12. Challenge and leaving states send nothing.
     */
    private fun trackAvatarTap(event: Event.AvatarTapped, state: State): Pair<State, List<Action>> {
        if (state !is State.LeavingState && state !is State.ChallengeState) {
            val role = if (event.isOpponent) LiveSeatRole.OPPONENT else LiveSeatRole.PLAYER
            val board = state.board
            // It is the player's turn when the side to move in the latest position equals the
            // local seat's color.
            val turn = if (board.chessBoard.latestPosition.player == board.blackPlayer.color) {
                LivePlayerRole.PLAYER
            } else {
                LivePlayerRole.OPPONENT
            }
            val seconds: Int
            val status: LiveGameStatus
            if (state is State.InGameState) {
                seconds = ((timeProvider.now() - state.metadata.lastMoveTime.timestamp) / 1000).toInt()
                status = LiveGameStatus.IN_PROGRESS
            } else if (state is State.GameEndState) {
                seconds = ((timeProvider.now() - state.endTime) / 1000).toInt()
                status = LiveGameStatus.ENDED
            } else if (state is State.DisconnectedState) {
                seconds = ((timeProvider.now() - state.disconnectedAt) / 1000).toInt()
                status = LiveGameStatus.ENDED
            } else {
                status = LiveGameStatus.ENDED
                seconds = 0
            }
            return state.withActionsVararg(Action.AnalyticsEvent(InGameAvatarTappedEvent(role, turn, seconds, status)))
        }
        return state.noActions()
    }

    /**
     * Turns an incoming emote into avatar animation actions, one for each side whose trigger is
     * not NONE; an emote mapped to NONE on both sides yields an empty list. Ignored outside a game
     * and the end screen.
     */
    private fun handleEmote(event: Event.EmoteReceived, state: State): Pair<State, List<Action>> {
        if (state !is State.InGameState && state !is State.GameEndState) {
            return state.noActions()
        }
        val pair = EmotePairMapper.emotePairFor(event.emote)
        val actions = buildList {
            if (pair.playerEmote != AvatarTrigger.NONE) {
                add(Action.Emote.Player(pair.playerEmote))
            }
            if (pair.opponentEmote != AvatarTrigger.NONE) {
                add(Action.Emote.Opponent(pair.opponentEmote))
            }
        }
        return state.withActions(actions)
    }

    /**
     * Stores the opponent's board and piece themes in the metadata and clears joinedInProgress.
     * The start analytics event is added only when joinedInProgress was false on entry, which
     * skips it once for a game joined after it began. In the pre-game step the themes also become
     * the chosen selection, and ThemesConfirmed is requested before the analytics event.
     */
    private fun applyThemes(event: Event.UserInfoUpdate, state: State): Pair<State, List<Action>> {
        if (state !is State.InGameState) {
            return state.noActions()
        }
        val trackStart = !state.metadata.joinedInProgress
        val updated = state.update(
            metadata = state.metadata.copy(
                joinedInProgress = false,
                chessboardTheme = event.chessboardTheme,
                piecesTheme = event.piecesTheme,
            ),
        )
        if (updated is State.InGameState.PreGame) {
            return updated.copy(
                        selection = State.InGameState.PreGame.Selection.Chosen(
                            event.chessboardTheme,
                            event.piecesTheme,
                            false,
                        ),
                    ).withActionsVararg(Action.ThemesConfirmed).appendOptional(trackStart) { buildGameEventData(updated, this, event) }
        }
        return updated.withOptionalActions(trackStart) { listOf(buildGameEventData(updated, this, event)) }
    }

    /**
     * Builds the game start analytics event from the opponent's name and computer flag, the local
     * user's equipped piece and board theme codes read through the given reducer, the opponent's
     * codes from the event, both ratings truncated to Int, the base time in minutes and the time
     * increment divided by 10.
     */
    private fun buildGameEventData(
        state: State.InGameState,
        reducer: LiveChessGameReducer,
        event: Event.UserInfoUpdate,
    ): Action.AnalyticsEvent {
        val game = state.game
        val username = state.metadata.username
        val user = getOpponent(game, username)
        val config = game.gameTimeConfig
        val opponent = user.username
        val isComputer = user.isComputer
        val theme = reducer.boardsAndPiecesManager.state.value
        val currentUserPiecesCode = theme.equippedBoardPiecesTheme.code
        val currentUserBoardCode = theme.equippedChessboardTheme.code
        val opponentPiecesCode = event.piecesTheme.code
        val opponentBoardCode = event.chessboardTheme.code
        val rating = game.getRatingForPlayer(username).toInt()
        val opponentRating = game.getRatingForPlayer(user.username).toInt()
        val baseTimeInMin = config.baseTimeInMinutes()
        val incrementInSec = config.timeIncrement.toInt() / 10
        return Action.AnalyticsEvent(
            LiveChessGameStartEvent(opponent, isComputer, currentUserPiecesCode, currentUserBoardCode, opponentPiecesCode, opponentBoardCode, rating, opponentRating, baseTimeInMin, incrementInSec),
        )
    }

    /**
     * Single entry point: returns the next state with the actions to run, in list order. result
     * starts as the current state and is the unchanged fallback for branches that only sometimes
     * replace it. A nested return ends reduce early with that branch's pair.
     */
    fun reduce(currentState: State, event: Event): Pair<State, List<Action>> {
        var result: State = currentState
        return when (event) {
            is Event.WorldThemeChanged -> {
                val board = currentState.board
                val theme = event.theme
                // A null theme stores null, which clears any world theme on the board.
                currentState.withBoard(board.copy(worldTheme = theme?.toThemedWithoutSquares())).noActions()
            }

            is Event.OpponentLoaded -> {
                // Once the opponent's profile arrives on the end screen, their avatar is loaded
                // and a bot chat line is requested for the final position and the local color; in
                // any other state the event is ignored.
                if (currentState is State.GameEndState) {
                    val username = event.opponent.playerInfo.username
                    val loadAvatar = Action.LoadAvatar(username)
                    val position = currentState.board.chessBoard.latestPosition
                    val color = currentState.board.blackPlayer.color
                    val chat = BotChatEvent.GameEnd(position, color)
                    currentState.withActionsVararg(loadAvatar, Action.FetchBotChat(chat))
                } else {
                    currentState.noActions()
                }
            }

            is Event.GameUpdated -> when (val update = event.update) {
                is LiveGameEvent.GameChanged -> {
                    // Every game change first yields a board and the metadata fields to carry
                    // over, by one of two paths; a shared step then builds the metadata and picks
                    // the state and actions by the kind of update.
                    val game = update.game
                    val isInGame = currentState is State.InGameState
                    val board: BoardMetadata
                    var lastMoveTime: LastMoveTime
                    val lowTimeWarned: Boolean
                    val chessboardTheme: InGameChessboardTheme?
                    val piecesTheme: InGameBoardPiecesTheme?
                    val joinedInProgress: Boolean
                    val isNewGame: Boolean
                    // Same game already on screen: keep the board and seats, refresh clocks,
                    // captures, indicators and feedback, and carry over the move time, low-time
                    // warning, themes and joined flag.
                    if (currentState is State.InGameState && update.game.gameId == currentState.game.gameId) {
                        val current = currentState.board
                        val isConfirmingMove = currentState is State.InGameState.ConfirmingMove
                        val isPreGame = currentState is State.InGameState.PreGame
                        val (whiteClock, blackClock) = orderClocks(game, current.sideFilter)
                        // Rebuild the board only when the server's moves differ from the local ones
                        val (chessBoard, history) = if (!isConfirmingMove &&
                            current.chessBoard.latestPosition.history.toTcnString() != game.encodedMoves
                        ) {
                            // Rebuilding replays every move from the initial position and points
                            // the history at the last move.
                            val position = buildPosition(game)
                            Pair(ChessBoardState(position), position.toHistoryMetadata(position.history.size - 1))
                        } else {
                            // While a move waits for confirmation the local board is kept even if
                            // the server's moves differ, so the pending move stays on screen.
                            Pair(current.chessBoard, current.history)
                        }
                        val (whiteCaptures, blackCaptures) = calculateCaptures(chessBoard, current.whitePlayer.color)
                        val gameOver = game.isGameOver
                        // Input stays off in the pre-game step and after the end; the same rule
                        // hides both clocks.
                        val interactive = !gameOver && !isPreGame
                        val showWhiteClock = !gameOver && !isPreGame
                        val whiteUser = getPlayerByName(game, current.whitePlayer.playerInfo.username)
                        val newWhite = current.whitePlayer.copy(
                            pieces = whiteCaptures,
                            displayTimeLeft = showWhiteClock,
                            clockInfo = whiteClock,
                            connectionIndicator = connectionStatus(whiteUser, gameOver),
                        )
                        val showBlackClock = !gameOver && !isPreGame
                        val blackUser = getPlayerByName(game, current.blackPlayer.playerInfo.username)
                        val newBlack = current.blackPlayer.copy(
                            pieces = blackCaptures,
                            displayTimeLeft = showBlackClock,
                            clockInfo = blackClock,
                            connectionIndicator = connectionStatus(blackUser, gameOver),
                        )
                        // Feedback is recomputed on every update and stays empty until the game is
                        // over.
                        board = current.copy(
                            chessBoard = chessBoard,
                            history = history,
                            interactive = interactive,
                            whitePlayer = newWhite,
                            blackPlayer = newBlack,
                            feedback = buildReviewFeedback(game, chessBoard.latestPosition),
                        )
                        val previous = currentState.metadata
                        lastMoveTime = previous.lastMoveTime
                        lowTimeWarned = previous.lowTimeWarned
                        chessboardTheme = previous.chessboardTheme
                        piecesTheme = previous.piecesTheme
                        joinedInProgress = previous.joinedInProgress
                        isNewGame = false
                    } else {
                        // New game, or no game on screen: everything is built from the server's
                        // game. The local user plays the color whose player has the event's
                        // username, and the board is flipped when that color is black.
                        val username = event.username
                        val previousMe = currentState.board.blackPlayer
                        val previousOpponent = currentState.board.whitePlayer
                        val position = buildPosition(game)
                        val side = if (game.whitePlayer.username == username) SideFilter.WHITE else SideFilter.BLACK
                        val (whiteCaptured, blackCaptured) = capturedPiecesOf(position)
                        val flipped = side == SideFilter.BLACK
                        val whitePlayer = buildPlayer(game, Color2.WHITE, whiteCaptured, flipped)
                        val blackPlayer = buildPlayer(game, Color2.BLACK, blackCaptured, flipped)
                        // The local user's color always goes to the local seat and the other color
                        // to the opponent seat, whichever side each plays.
                        val (opponent, me) = if (side == SideFilter.BLACK) {
                            Pair(whitePlayer, blackPlayer)
                        } else {
                            Pair(blackPlayer, whitePlayer)
                        }
                        // The opponent's avatar carries over when the same person is faced again,
                        // else it starts empty and is requested below; the local avatar always
                        // carries over.
                        val opponentAvatar = if (opponent.playerInfo.username == previousOpponent.playerInfo.username) {
                            previousOpponent.animatedAvatarState
                        } else {
                            AnimatedAvatarState.NoAvatarState
                        }
                        // The board's start position is the position before the first recorded
                        // move, or the current position when there are no moves; the cast expects
                        // a StandardPosition.
                        val startPosition = (position.history.firstOrNull()?.positionCopy as StandardPosition?) ?: position
                        val chessBoard = ChessBoardState(position)
                        val history = position.toHistoryMetadata(position.history.size - 1)
                        val interactive = !game.isGameOver
                        val boardFlipped = side == SideFilter.BLACK
                        val opponentInfo = opponent.copy(animatedAvatarState = opponentAvatar)
                        val myInfo = me.copy(animatedAvatarState = previousMe.animatedAvatarState)
                        val feedback = buildReviewFeedback(game, position)
                        // The world theme is the only field kept from the old board.
                        board = BoardMetadata(
                            startPosition,
                            chessBoard,
                            history,
                            interactive,
                            side,
                            boardFlipped,
                            opponentInfo,
                            myInfo,
                            feedback,
                        ).copy(worldTheme = currentState.board.worldTheme)
                        // The move timer starts at the current time, so a game joined midway
                        // measures from the join, not from the real last move.
                        lastMoveTime = LastMoveTime(game.moveCount.toInt(), timeProvider.now())
                        // Any status other than Starting marks a game joined in progress, which
                        // suppresses the start analytics event in applyThemes.
                        joinedInProgress = game.status != GameState.Starting
                        isNewGame = true
                        lowTimeWarned = false
                        // Themes stay unknown until a UserInfoUpdate arrives.
                        chessboardTheme = null
                        piecesTheme = null
                    }
                    val username = event.username
                    val confirmMoves = event.confirmMoves
                    val soundEnabled = event.soundEnabled
                    // The draw flags and canResign are recomputed from the game on every change,
                    // which replaces the flags set ahead of time by the confirm handlers.
                    val drawOfferedByMe = game.hasDrawOffer(username)
                    val canResign = !game.isGameOver
                    val drawOfferedByOpponent = game.hasDrawOffer(getOpponent(game, username).username)
                    // The move timer restarts whenever the move count changes; a stored count of
                    // 12 and a game count of 13 set it to 13 and the current time.
                    if (game.moveCount != lastMoveTime.moveCount) {
                        lastMoveTime = LastMoveTime(game.moveCount.toInt(), timeProvider.now())
                    }
                    // The kid flag is read from the stored profile on each update.
                    val isKid = userDataStorage.userType == UserType.KID
                    val metadata = GameMetadata(
                        username,
                        confirmMoves,
                        drawOfferedByMe,
                        canResign,
                        drawOfferedByOpponent,
                        soundEnabled,
                        isKid,
                        lastMoveTime,
                        lowTimeWarned,
                        chessboardTheme,
                        piecesTheme,
                        joinedInProgress,
                    )
                    // The opponent's avatar is requested only for a new game whose opponent seat
                    // has no loaded avatar.
                    val loadOpponentAvatar = if (isNewGame) {
                        board.whitePlayer.animatedAvatarState !is AnimatedAvatarState.LoadedAvatarState
                    } else {
                        false
                    }
                    // A move chat line is requested when an existing game's latest position,
                    // compared with !=, differs after this update and has at least one move; a new
                    // game never triggers it.
                    val movesChanged = !isNewGame &&
                        board.chessBoard.latestPosition.history.isNotEmpty() &&
                        currentState.board.chessBoard.latestPosition != board.chessBoard.latestPosition
                    val pair: Pair<State, List<Action>>
                    // Game end: fill in final ratings, showing the local user's rating change,
                    // build the end popup, the rematch data and the review request, then emit the
                    // end actions.
                    if (update is LiveGameEvent.GameChanged.Ended) {
                        val myName = metadata.username
                        val config = game.gameTimeConfig
                        val opponentUser = getOpponent(game, myName)
                        val opponentInfo = board.whitePlayer.playerInfo
                        val myInfo = board.blackPlayer.playerInfo
                        val opponentRating = game.getRatingForPlayer(opponentInfo.username).toInt()
                        // The opponent seat only gets its rating refreshed; the rating change is
                        // shown for the local seat alone.
                        val withOpponent = board.whitePlayer.copy(playerInfo = opponentInfo.copy(rating = opponentRating))
                        val myRating = game.getRatingForPlayer(myInfo.username).toInt()
                        val ratingChange = game.getRatingChange(myInfo.username)
                        val endBoard = board.copy(
                            whitePlayer = withOpponent,
                            blackPlayer = board.blackPlayer.copy(
                                playerInfo = myInfo.copy(
                                    rating = myRating,
                                    ratingChange = ratingChange.toInt(),
                                    ratingChangeVisible = true,
                                ),
                            ),
                        )
                        val endedGame = update.game
                        val mySide = if (endedGame.whitePlayer.username == metadata.username) {
                            SideFilter.WHITE
                        } else {
                            SideFilter.BLACK
                        }
                        val myColor = if (mySide == SideFilter.WHITE) Color2.WHITE else Color2.BLACK
                        val name = metadata.username
                        val endedOpponent = getOpponent(endedGame, name)
                        val endedOpponentName = endedOpponent.username
                        // A missing result counts as NONE, which toGameResult turns into LOST.
                        val myResult = endedGame.getResult(name) ?: GameResult2.NONE
                        val opponentResult = endedGame.getResult(endedOpponentName) ?: GameResult2.NONE
                        val gameId = endedGame.gameId.toLong()
                        val category = endedGame.gameRatingClass.toString()
                        val baseTime = endedGame.gameTimeConfig.baseTimeInMinutes()
                        val isComputer = endedOpponent.isComputer
                        // RematchData keeps the base time, game id, rating class and whether the
                        // opponent is a computer; rematch is offered only against a human.
                        val data = RematchData(baseTime, gameId, category, isComputer)
                        // endTime is what the avatar-tap analytics later measures from.
                        val endTime = timeProvider.now()
                        val popupData = GameEndPopupData(
                            gameResult = toGameResult(myResult),
                            playerColor = myColor,
                            rewardsBalance = null,
                            opponentGameResult = toGameResult(opponentResult),
                            rematchAvailable = !data.isOpponentComputer,
                        )
                        val latest = endBoard.chessBoard.latestPosition
                        // The review carries the final board position, the local result and color,
                        // both players and the initial FEN, which can be null or empty for a
                        // standard start.
                        val reviewResult = toGameResult(endedGame.getResult(name))
                        val reviewColor = if (endedGame.whitePlayer.username == name) Color2.WHITE else Color2.BLACK
                        val whiteReview = reviewPlayer(endedGame, endedGame.whitePlayer, Color2.WHITE)
                        val blackReview = reviewPlayer(endedGame, endedGame.blackPlayer, Color2.BLACK)
                        val live = GameReviewGameType.Live(endedGame.gameId.toLong())
                        val reviewCategory = endedGame.gameRatingClass.toString()
                        val startFen = endedGame.initialPosition
                        val chess960 = endedGame.gameType == Variant.Chess960
                        val review = GameReviewRequest(
                            live,
                            reviewCategory,
                            latest,
                            reviewResult,
                            reviewColor,
                            whiteReview,
                            blackReview,
                            startFen,
                            chess960,
                        )
                        val endState = State.GameEndState(endBoard, endTime, data, popupData, review, true, true)
                        val gameEnded = Action.GameEnded(update.game.gameId.toLong(), game.getResult(myName))
                        // The rating action and the analytics event both read the local user's
                        // final rating from the game.
                        val ratingAction = Action.UpdateRating(game.getRatingForPlayer(myName).toInt())
                        val chat = Action.FetchBotChat(
                            BotChatEvent.GameEnd(board.chessBoard.latestPosition, board.blackPlayer.color),
                        )
                        val opponentName = opponentUser.username
                        val opponentIsComputer = opponentUser.isComputer
                        val themes = boardsAndPiecesManager.state.value
                        val equippedPieces = themes.equippedBoardPiecesTheme.code
                        val equippedBoard = themes.equippedChessboardTheme.code
                        val selectedPieces = metadata.piecesTheme?.code
                        val selectedBoard = metadata.chessboardTheme?.code
                        val myFinalRating = game.getRatingForPlayer(myName).toInt()
                        val opponentFinalRating = game.getRatingForPlayer(opponentUser.username).toInt()
                        val baseMinutes = config.baseTimeInMinutes()
                        val increment = config.timeIncrement.toInt() / 10
                        val finalResult = game.getResult(myName)
                        // The analytics result follows the result's outcome: a win is WON, a draw
                        // DRAW, a loss LOST, and an aborted game ABORTED.
                        val liveResult = when (toGameResult(finalResult).toOutcome()) {
                            GameResultKind.WON -> LiveGameResult.WON
                            GameResultKind.DRAW -> LiveGameResult.DRAW
                            GameResultKind.LOST -> LiveGameResult.LOST
                            GameResultKind.ABORTED -> LiveGameResult.ABORTED
                        }
                        val analytics = Action.AnalyticsEvent(
                            LiveChessGameCompleteEvent(
                                opponentName,
                                opponentIsComputer,
                                equippedPieces,
                                equippedBoard,
                                selectedPieces,
                                selectedBoard,
                                myFinalRating,
                                opponentFinalRating,
                                baseMinutes,
                                increment,
                                liveResult,
                            ),
                        )
                        // Actions are listed in this order: record the end, update the rating,
                        // stop the clock, play the end sound, request the chat line and analytics,
                        // and leave the game last.
                        pair = endState.withActionsVararg(gameEnded,
                            ratingAction,
                            Action.StopClock,
                            Action.PlayGameEndSound,
                            chat,
                            analytics,
                            Action.LeaveGame)
                    } else if (update !is LiveGameEvent.GameChanged.Unchanged) {
                        // Any update that is neither an end nor Unchanged. isOtherGame is true
                        // when no game was on screen or the shown game has a different id.
                        val isOtherGame = !(isInGame && update.game.gameId == (currentState as State.InGameState).game.gameId)
                        val isStarting = update is LiveGameEvent.GameChanged.Updated &&
                            update.game.status == GameState.Starting
                        // A new game still in the Starting status opens the pre-game theme step
                        // with both clocks hidden and no selection yet.
                        if (isOtherGame && isStarting) {
                            val opponentName = getOpponent(game, metadata.username).username
                            val hiddenMe = board.blackPlayer.copy(displayTimeLeft = false)
                            val preGameBoard = board.copy(
                                whitePlayer = board.whitePlayer.copy(displayTimeLeft = false),
                                blackPlayer = hiddenMe,
                            )
                            val preGame = State.InGameState.PreGame(
                                game,
                                preGameBoard,
                                metadata,
                                State.InGameState.PreGame.Selection.Pending,
                            )
                            // Both new-game paths request the same game start chat with the same
                            // config.
                            val chat = Action.FetchBotChat(BotChatEvent.GameStart(false, BotChatConfig(Int.MAX_VALUE, 16)))
                            // The rating action is sent at the start so the stored rating matches
                            // this game.
                            val rating = Action.UpdateRating(game.getRatingForPlayer(metadata.username).toInt())
                            pair = preGame.withActionsVararg(chat, rating, Action.GameStarted(opponentName))
                        } else if (isOtherGame) {
                            // A new game already past Starting, such as one joined midway, goes
                            // straight to play and starts the clock.
                            val playing = State.InGameState.Playing(game, board, metadata)
                            val chat = Action.FetchBotChat(BotChatEvent.GameStart(false, BotChatConfig(Int.MAX_VALUE, 16)))
                            val opponentName = board.whitePlayer.playerInfo.username
                            pair = playing.withActionsVararg(chat, Action.StartClock, Action.GameStarted(opponentName))
                        } else if (currentState is State.InGameState.PreGame) {
                            // Same game while in the pre-game step: with no theme chosen yet, the
                            // first update starts play and confirms themes; once a choice exists,
                            // the selection is marked started and the state stays in the pre-game
                            // step.
                            val updated = currentState.copy(game = game, board = board, metadata = metadata)
                            pair = when (val selection = currentState.selection) {
                                State.InGameState.PreGame.Selection.Pending -> resetGameEndState(updated, true)
                                is State.InGameState.PreGame.Selection.Chosen -> updated.copy(
                                        selection = State.InGameState.PreGame.Selection.Chosen.markStarted(selection),
                                    ).noActions()
                            }
                        } else {
                            // Same game in any other in-game state: update it and play the
                            // low-time sound at a clock of 200 or below when no warning was given
                            // yet; the warned flag itself is set by the clock tick handler.
                            val updated = (currentState as State.InGameState).update(game, board, metadata)
                            val me = getPlayerByName(game, metadata.username)
                            pair = updated.withOptionalActions(game.getClockValue(me.username) <= 200L && !metadata.lowTimeWarned) { listOf(Action.PlayLowTimeSound) }
                        }
                    } else {
                        // Unchanged updates emit nothing here, though the avatar and move chat
                        // additions below still apply.
                        pair = currentState.noActions()
                    }
                    (pair.appendOptional(loadOpponentAvatar) {
                            // Both additions follow the branch's own actions: first the opponent
                            // avatar load, then the move chat line.
                            Action.LoadAvatar(board.whitePlayer.playerInfo.username)
                        }).appendOptional(movesChanged) {
                        Action.FetchBotChat(BotChatEvent.Move(board.chessBoard.latestPosition, board.blackPlayer.color))
                    }
                }

                // NoGame only matters while leaving: it clears the wait for the game and closes
                // the screen once nothing else is awaited.
                LiveGameEvent.NoGame -> {
                    if (currentState is State.LeavingState) {
                        val leaving = currentState.copy(awaitingGame = false)
                        if (leaving.readyToClose) {
                            leaving.withActionsVararg(Action.CloseScreen)
                        } else {
                            leaving.noActions()
                        }
                    } else {
                        currentState.noActions()
                    }
                }
            }

            is Event.ConnectionChanged -> {
                // During a game, connection changes move between play, the connection-lost popup
                // and the disconnected state.
                if (currentState is State.InGameState) {
                    val board = currentState.board
                    // While the link is being restored, any in-game state, including a pending
                    // move or the pre-game step, is replaced by the connection-lost popup over the
                    // same board.
                    when (val connection = event.connection) {
                        is ConnectionState.Connected -> {
                            // Reconnecting closes only the connection-lost popup; any other popup
                            // or state is kept.
                            val target = if (currentState is State.InGameState.Popup &&
                                currentState.popup == PopupMetadata.ConnectionLost
                            ) {
                                currentState.toPlaying()
                            } else {
                                currentState
                            }
                            target.noActions()
                        }

                        is ConnectionState.Connecting, is ConnectionState.Reconnecting -> State.InGameState.Popup(
                                PopupMetadata.ConnectionLost,
                                currentState.game,
                                board,
                                currentState.metadata,
                            ).noActions()

                        // Losing the connection ends input: the board stops taking moves, both
                        // clocks are hidden, the local seat shows as disconnected and the clock is
                        // stopped. A plain Disconnected with no failure reason counts as Unknown.
                        ConnectionState.Disconnected, is ConnectionState.Failure -> {
                            val reason = if (connection is ConnectionState.Failure) {
                                connection.failure
                            } else {
                                LiveSessionState.Unknown
                            }
                            val sideFilter = SideFilter.NONE
                            val me = board.blackPlayer.copy(
                                displayTimeLeft = false,
                                connectionIndicator = ConnectionStatus.DISCONNECTED,
                            )
                            val newBoard = board.copy(
                                interactive = false,
                                sideFilter = sideFilter,
                                whitePlayer = board.whitePlayer.copy(displayTimeLeft = false),
                                blackPlayer = me,
                            )
                            val now = timeProvider.now()
                            // Another login gets a prompt that can be confirmed to log in again;
                            // every other reason shows an error message.
                            val prompt = if (reason == LiveSessionState.OtherClientEntered) {
                                ConnectionPrompt.AnotherLoginDetected
                            } else {
                                val messageRes = when (reason) {
                                    LiveSessionState.NoConnection,
                                    LiveSessionState.Unknown,
                                    -> R.string.connection_lost

                                    LiveSessionState.OutdatedVersion -> R.string.new_version_available
                                    LiveSessionState.Kicked -> R.string.account_error
                                    LiveSessionState.ServerError -> R.string.server_stopped
                                    LiveSessionState.LiveSessionFailure -> R.string.error
                                    // Listed so the when expression stays exhaustive; this reason
                                    // is already handled above.
                                    LiveSessionState.OtherClientEntered -> R.string.another_login_detected
                                }
                                ConnectionPrompt.Error(StringResource.ofId(messageRes))
                            }
                            State.DisconnectedState(newBoard, prompt, now).withActionsVararg(Action.StopClock)
                        }
                    }
                } else if (currentState is State.GameEndState) {
                    // On the end screen only rematch availability follows the connection.
                    val connected = event.connection is ConnectionState.Connected
                    val popupData = currentState.popupData
                    // After a game, rematch stays hidden while offline and comes back on reconnect.
                    currentState.copy(
                            popupData = popupData.copy(
                                rematchAvailable = connected && !currentState.rematchData.isOpponentComputer,
                            ),
                        ).noActions()
                } else {
                    currentState.noActions()
                }
            }

            is Event.SeekChanged -> {
                // Outgoing challenge updates are handled outside a game; during a game they fall
                // through to the checks below.
                val seekEvent = event.seekEvent
                if (seekEvent is SeekState.OutgoingChallenge) {
                    when (currentState) {
                        is State.LeavingState,
                        is State.ChallengeState,
                        is State.DisconnectedState,
                        is State.GameEndState,
                        -> {
                            val seek = seekEvent.outgoingChallenge
                            return when (seekEvent) {
                                is SeekState.OutgoingChallenge.Sending -> handleSeekUpdate(currentState, seek, event.friends)
                                is SeekState.OutgoingChallenge.Sent -> {
                                    val opponentName = currentState.board.whitePlayer.playerInfo.username
                                    val seekTo = seek.to ?: ""
                                    if (currentState is State.ChallengeState.Waiting) {
                                        val baseTime = currentState.baseTime
                                        // A repeated Sent with the same base time and opponent as
                                        // the current wait is ignored, so the waiting screen is
                                        // not rebuilt.
                                        if (baseTime == seek.gameTimeConfig.baseTimeInMinutes() && opponentName == seekTo) {
                                            return currentState.noActions()
                                        }
                                    }
                                    handleSeekUpdate(currentState, seek, event.friends)
                                }
                                is SeekState.OutgoingChallenge.Declined -> challengeFailed(seek, currentState, event.friends, R.string.challenge_has_been_declined).noActions()
                                is SeekState.OutgoingChallenge.Failed -> {
                                    val list = event.friends
                                    // An offline or busy opponent gets the unavailable message;
                                    // any other error code gets the generic one.
                                    val messageRes = when (seekEvent.codeMessage) {
                                        ErrorCode.GameUserOffline,
                                        ErrorCode.UserIsPlayingGame,
                                        ErrorCode.UserIsPlayingCompetition,
                                        -> R.string.challenged_user_is_unavailable

                                        else -> R.string.there_has_been_an_error_creating_game
                                    }
                                    challengeFailed(seek, currentState, list, messageRes).noActions()
                                }
                            }
                        }

                        is State.InGameState -> Unit
                    }
                }
                // When the seek disappears while the end popup is expanded, the popup is hidden
                // and collapsed.
                if (seekEvent is SeekState.Absent && currentState is State.GameEndState) {
                    if (currentState.popupExpanded) {
                        return currentState.copy(popupVisible = false, popupExpanded = false).noActions()
                    }
                }
                // While leaving, any seek state that is not an outgoing challenge clears the wait
                // for the seek and closes the screen once nothing else is awaited.
                if (seekEvent !is SeekState.OutgoingChallenge && currentState is State.LeavingState) {
                    val leaving = currentState.copy(awaitingSeek = false)
                    if (leaving.readyToClose) {
                        return leaving.withActionsVararg(Action.CloseScreen)
                    }
                    return leaving.noActions()
                }
                currentState.noActions()
            }

            is Event.BoardUpdated -> {
                // Board input is accepted only in Playing and only when the move history grew;
                // updates with the same history size are ignored.
                if (currentState is State.InGameState.Playing) {
                    val size = currentState.board.chessBoard.latestPosition.history.size
                    if (event.chessBoard.latestPosition.history.size > size) {
                        if (currentState.metadata.confirmMoves) {
                            // Hold the move until the player confirms it
                            val game = currentState.game
                            val metadata = currentState.metadata
                            val board = currentState.board
                            val chess = event.chessBoard
                            // Only captures follow the held move; history metadata and the clock
                            // turn flags stay as before until the move is submitted.
                            val pair = calculateCaptures(chess, board.whitePlayer.color)
                            val whiteCaptures = pair.first
                            val blackCaptures = pair.second
                            val newBoard = board.copy(
                                chessBoard = chess,
                                whitePlayer = board.whitePlayer.copy(pieces = whiteCaptures),
                                blackPlayer = board.blackPlayer.copy(pieces = blackCaptures),
                            )
                            return State.InGameState.ConfirmingMove(game, newBoard, metadata).noActions()
                        }
                        // Without confirmation the move is applied and submitted at once.
                        val game = currentState.game
                        val metadata = currentState.metadata
                        val newBoard = withPosition(currentState.board, event.chessBoard)
                        val playing = State.InGameState.Playing(game, newBoard, metadata)
                        val actions = buildChatActions(playing)
                        return Pair(playing, actions)
                    }
                    currentState.noActions()
                } else {
                    currentState.noActions()
                }
            }

            is Event.ControlClicked -> {
                val item = event.item
                val pair: Pair<State, List<Action>>
                // Settings opens only during play; in other states result is the unchanged state.
                if (item is ControlItem.SettingsButton) {
                    if (currentState is State.InGameState.Playing) {
                        val settings = buildControlSettings(currentState.metadata)
                        result = currentState.withPopup(PopupMetadata.Settings(settings))
                    }
                    pair = result.noActions()
                } else if (item is ControlItem.ShowResultsButton) {
                    pair = (if (currentState is State.GameEndState) {
                            currentState.copy(popupVisible = true, popupExpanded = true)
                        } else {
                            result
                        }).noActions()
                } else if (item is ControlItem.BackButton) {
                    // Stepping back during play also turns input off, so no move can be made from
                    // an earlier position.
                    val board = currentState.board
                    val moved = withPosition(board, board.chessBoard.stepBack())
                    pair = currentState.withBoard(
                            if (currentState is State.InGameState.Playing) moved.copy(interactive = false) else moved,
                        ).noActions()
                } else if (item is ControlItem.ForwardButton) {
                    // Input returns only during play and only once the latest position is
                    // displayed again; in any other state forward leaves the board
                    // non-interactive.
                    val board = currentState.board
                    val moved = withPosition(board, board.chessBoard.stepForward())
                    pair = currentState.withBoard(
                            moved.copy(
                                interactive = currentState is State.InGameState.Playing &&
                                    moved.chessBoard.isLatestPosition,
                            ),
                        ).noActions()
                } else if (item is ControlItem.SubmitMoveButton) {
                    // Submitting rebuilds the board from the pending latest position, returns to
                    // Playing and sends the move; the actions are built from the confirming state,
                    // whose latest position is the same one.
                    if (currentState is State.InGameState.ConfirmingMove) {
                        val game = currentState.game
                        val metadata = currentState.metadata
                        val board = currentState.board
                        val latest = currentState.board.chessBoard.latestPosition
                        val newBoard = withPosition(board, ChessBoardState(latest))
                        val playing = State.InGameState.Playing(game, newBoard, metadata)
                        val actions = buildChatActions(currentState)
                        pair = Pair(playing, actions)
                    } else {
                        pair = currentState.noActions()
                    }
                } else {
                    // Cancel and home both behave like back.
                    pair = if (item is ControlItem.CancelButton) {
                        handleBack(currentState)
                    } else if (item is ControlItem.HomeButton) {
                        handleBack(currentState)
                    } else {
                        currentState.noActions()
                    }
                }
                pair
            }

            is Event.SettingSelected -> when (event.setting) {
                // Resign and draw offer open a confirmation popup in any in-game state, replacing
                // whatever popup was open.
                BoardSetting.RESIGN -> (if (currentState is State.InGameState) currentState.withPopup(PopupMetadata.Resign) else result).noActions()
                BoardSetting.OFFER_DRAW -> (if (currentState is State.InGameState) currentState.withPopup(PopupMetadata.OfferDraw) else result).noActions()
                // Both sound entries flip the setting, so which of the two was tapped makes no
                // difference.
                BoardSetting.DISABLE_SOUND -> toggleSound(currentState)
                BoardSetting.ENABLE_SOUND -> toggleSound(currentState)
                // These entries are ignored here.
                BoardSetting.BACK,
                BoardSetting.BACK_TO_MAP,
                BoardSetting.CHANGE_PUZZLE,
                -> currentState.noActions()
            }

            is Event.RewardsUpdated -> applyRewardsBalance(currentState, event.balance, event.gameId)

            Event.NewGameClicked -> {
                if (currentState is State.GameEndState) {
                    // Starting a new game hides the end popup, stays on the end screen and
                    // requests StartNewGame.
                    currentState.copy(popupVisible = false).withActionsVararg(Action.StartNewGame)
                } else {
                    currentState.noActions()
                }
            }

            Event.RematchClicked -> {
                // A rematch reuses the finished game's id and base time and the opponent seat's
                // name.
                if (currentState is State.GameEndState) {
                    val updated = currentState.copy(popupVisible = false)
                    val baseTime = currentState.rematchData.baseTime
                    val opponentName = currentState.board.whitePlayer.playerInfo.username
                    val gameId = currentState.rematchData.gameId
                    val rematch = ChallengeType.Rematch(gameId, opponentName, baseTime)
                    updated.withActionsVararg(Action.SendRematch(rematch))
                } else {
                    currentState.noActions()
                }
            }

            is Event.PopupClosed -> {
                // Only the popup named by the event is closed; the connection-lost popup is kept,
                // and only a Connected event closes it.
                if (currentState is State.InGameState.Popup) {
                    result = if (currentState.popup == event.popup) {
                        when (currentState.popup) {
                            PopupMetadata.Exit,
                            PopupMetadata.OfferDraw,
                            PopupMetadata.Resign,
                            is PopupMetadata.Settings,
                            -> currentState.toPlaying()

                            PopupMetadata.ConnectionLost -> currentState
                        }
                    } else {
                        currentState
                    }
                }
                result.noActions()
            }

            Event.SettingsDismissed -> {
                // Only a settings popup is closed by this event; any other popup stays open.
                if (currentState is State.InGameState.Popup && currentState.popup is PopupMetadata.Settings) {
                    result = currentState.toPlaying()
                }
                result.noActions()
            }

            Event.ExitRequested -> handleExitRequest(currentState)
            Event.AcceptDrawClicked -> handleAcceptDraw(currentState)
            Event.DeclineDrawClicked -> handleDeclineDraw(currentState)
            Event.OfferDrawConfirmed -> confirmDrawOffer(currentState)
            Event.ResignConfirmed -> confirmResign(currentState)
            Event.ExitConfirmed -> confirmExit(currentState)
            // Clock ticks refresh clocks and indicators through handleGameEndUpdate.
            Event.ClockTick -> handleGameEndUpdate(currentState)
            Event.ResumeClock -> resumeClock(currentState)
            // Pausing stops the clock in every state and changes nothing else.
            Event.PauseClock -> currentState.withActionsVararg(Action.StopClock)
            Event.ChallengeErrorDismissed -> dismissChallengeError(currentState)
            is Event.AvatarLoaded -> applyAvatar(event, currentState)
            Event.BackPressed -> handleBack(currentState)
            is Event.AvatarTapped -> trackAvatarTap(event, currentState)
            Event.ConnectionPromptConfirmed -> confirmConnectionPrompt(currentState)
            Event.ConnectionPromptDismissed -> dismissConnectionPrompt(currentState)
            Event.GameEndPopupClosed -> closeGameEndPopup(currentState)
            is Event.UserInfoUpdate -> applyThemes(event, currentState)
            // Skipping theme selection starts play the same way a pending selection does, but
            // without ThemesConfirmed.
            Event.ThemeSelectionSkipped -> if (currentState is State.InGameState.PreGame) {
                resetGameEndState(currentState, false)
            } else {
                currentState.noActions()
            }
            is Event.EmoteReceived -> handleEmote(event, currentState)
        }
    }
}
