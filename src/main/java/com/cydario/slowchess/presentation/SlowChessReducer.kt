/*
 * Turns the current screen state of a days-per-move chess game and one incoming event into a new
 * state plus a list of side-effect actions. The caller runs those actions; their outcomes come
 * back later as further events. The usual path is a loaded game that becomes a playing state, then
 * a move awaiting confirmation, then a pending LoadingState while the request runs, and then a
 * reload or an end screen. The pending state keeps the state it replaced, so a challenge result or
 * a repeated request can return to it. Board metadata such as position, captured pieces, clocks
 * and avatars is rebuilt by small helpers at each step.
 */
package com.cydario.slowchess.presentation

import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.tcn.toTcn
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.entities.Color2 as Color
import com.cydario.R
import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.analytics.event.slowchess.SlowChessGameCompleteEvent
import com.cydario.analytics.event.slowchess.SlowChessGameStartEvent
import com.cydario.analytics.event.slowchess.SlowChessMoveSubmitEvent
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.model.GameType
import com.cydario.api.model.PlayerColor
import com.cydario.api.model.SlowChessActionRequestItem
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.model.SlowChessGameItem
import com.cydario.api.model.SlowChessGameResultItem
import com.cydario.api.model.SlowChessRecordMoveRequestItem
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.chess.PlayerInfoMapper
import com.cydario.chessboard.captures.capturedPiecesOf
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.feedback.createResultFeedback
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.ClockInfo
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.chessboard.settings.BoardSetting
import com.cydario.chessboard.stepBack
import com.cydario.chessboard.stepForward
import com.cydario.compengine.chat.BotChatConfig
import com.cydario.compengine.chat.ChatInput
import com.cydario.gamereview.GameReviewGameType
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.lcc.newlcc.presentation.game.EmotePairMapper
import com.cydario.result.GameEndPopupData
import com.cydario.slowchess.data.GameDialog
import com.cydario.slowchess.data.GameState
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.slowchess.data.SlowChessGameMetadata
import com.cydario.utils.appendOptional
import com.cydario.utils.chess.GameResult
import com.cydario.utils.noActions
import com.cydario.utils.pluralForDuration
import com.cydario.utils.withActions as withActionList
import com.cydario.utils.withActionsVararg as withActions
import com.cydario.utils.worldtheme.WorldBackground
import com.cydario.utils.worldtheme.toThemedWithSquares
import com.cydario.utils_ui.StringResource
import retrofit2.HttpException
import java.io.IOException

/**
 * Holds no mutable state of its own. The error extractor reads the server error code out of HTTP
 * failures. The player info mapper builds the rating and avatar info for both players. The emote
 * mapper turns a bot chat trigger into avatar animations for each side.
 */
class SlowChessReducer internal constructor(
    private val errorExtractor: ServerErrorExtractor,
    private val playerInfoMapper: PlayerInfoMapper,
    private val playerEmoteBotChatMapper: EmotePairMapper,
) {

    /**
     * Every branch returns a state paired with its actions. An event that does not fit the current
     * state returns that state unchanged with no actions, so a late or repeated event is ignored
     * rather than changing the game.
     */
    internal fun reduce(currentState: GameState, event: SlowChessGameAction): Pair<GameState, List<SlowChessAction>> {
        return when (event) {
            is SlowChessGameAction.OnWorldBackgroundChanged ->
                when (currentState) {
                    is GameState.EmptyLoadingState,
                    is GameState.ErrorState,
                        -> currentState
                    else -> currentState.withDisplayedMetadata(
                        currentState.displayedMetadata.copy(
                            worldBackground = event.background?.toThemedWithSquares(),
                        ),
                    )
                }
                    .noActions()
            // Back while a move awaits confirmation only undoes that move. From any other state
            // the state is kept and OpenHome is emitted.
            SlowChessGameAction.OnBackPressed -> if (currentState is GameState.ConfirmingMoveState) {
                currentState.resolveInitialState()
            } else {
                currentState.withActions(SlowChessAction.OpenHome)
            }
            is SlowChessGameAction.GameLoaded -> processLoadedGame(
                currentState = currentState,
                game = event.game,
                opponentAvatarState = event.opponentAvatarState,
                playerAvatarState = event.playerAvatarState,
                soundsEnabled = event.soundsEnabled,
                worldBackground = event.worldBackground,
            )
            is SlowChessGameAction.OnGameStateChanged -> {
                // A board change counts as a new move only in PlayingState, and only when its
                // history is longer than the displayed latest history. For example, 10 plies shown
                // and 11 in the new state gives a move to confirm. Any other change keeps the
                // current state unchanged.
                val nextState = if (currentState is GameState.PlayingState &&
                    event.newState.latestPosition.history.size >
                    currentState.displayedMetadata.state.latestPosition.history.size
                ) {
                    // The board is disabled while the tentative move waits for submit or cancel,
                    // so no further move can be made on top of it.
                    GameState.ConfirmingMoveState(
                        game = currentState.game,
                        displayedMetadata = currentState.displayedMetadata
                            .withPosition(event.newState)
                            .copy(chessboardEnabled = false),
                    )
                } else {
                    currentState
                }
                nextState.noActions()
            }
            is SlowChessGameAction.MoveSubmitted -> currentState.processMoveRecorded(event)
            is SlowChessGameAction.OnGameControlsItemClicked -> currentState.processControl(event.item)
            is SlowChessGameAction.OnGameResultsLoaded -> currentState.finishGame(event.gameResult)
            // Accepting is valid only while the received-draw dialog is shown. The request carries
            // the current ply count and timestamp from buildActionRequest.
            SlowChessGameAction.OnDrawAccepted ->
                if (currentState is GameState.DialogState && currentState.dialog == GameDialog.DrawReceived) {
                    currentState.toPendingState().withActions(
                        SlowChessAction.AcceptDraw(currentState.game.id, currentState.buildActionRequest()),
                    )
                } else {
                    currentState.noActions()
                }
            // Rejection follows the same rule as acceptance: it is ignored unless the
            // received-draw dialog is open.
            SlowChessGameAction.OnDrawRejected ->
                if (currentState is GameState.DialogState && currentState.dialog == GameDialog.DrawReceived) {
                    currentState.toPendingState().withActions(
                        SlowChessAction.RejectDraw(currentState.game.id, currentState.buildActionRequest()),
                    )
                } else {
                    currentState.noActions()
                }
            is SlowChessGameAction.OnDrawOfferSent -> when {
                // A draw reason means the game ended in a draw: the game is reloaded rather than
                // guessing what the server holds.
                event.response.draw != null -> currentState.emitSyncEvents()
                // A timestamp without a draw reason means the offer was stored. The game's
                // timestamp is updated so later requests send the newer value, and the board is
                // enabled only if the latest position is shown.
                event.response.lastGameDateTimestamp != null -> GameState.DialogState(
                    game = currentState.game.copy(lastDateTimestampS = event.response.lastGameDateTimestamp!!),
                    displayedMetadata = currentState.displayedMetadata.clearLastMove(),
                    dialog = GameDialog.DrawSent,
                ).noActions()
                else -> currentState.noActions()
            }
            is SlowChessGameAction.DrawRejected -> GameState.PlayingState(
                game = currentState.game.copy(lastDateTimestampS = event.lastGameDateTimestamp),
                displayedMetadata = currentState.displayedMetadata.clearLastMove(),
            ).noActions()
            // A manual sync reloads the game exactly as a finished game does, so the completion
            // analytics event is also emitted here.
            SlowChessGameAction.OnSyncRequested -> currentState.emitSyncEvents()
            // The game is finished locally without a result item only when the latest
            // position's ply count is 0. Otherwise the server state is reloaded to find out
            // what happened.
            SlowChessGameAction.OnGameTimeout ->
                if (currentState.displayedMetadata.state.latestPosition.history.size == 0) {
                    // With no plies played there are no ratings to show, so the end screen opens
                    // with no result item. Without a stored user result, the result falls back to
                    // ABORTED.
                    currentState.finishGame(null)
                } else {
                    currentState.emitSyncEvents()
                }
            is SlowChessGameAction.OnGameSettingsItemClicked -> currentState.processSetting(event.item)
            // Resigning requires the confirm-resign dialog to be the one shown. The state then
            // goes pending and the server's answer arrives as Resigned or as an error.
            SlowChessGameAction.OnResignConfirmed ->
                if (currentState is GameState.DialogState && currentState.dialog == GameDialog.ConfirmResign) {
                    currentState.toPendingState().withActions(
                        SlowChessAction.Resign(currentState.game.id, currentState.buildActionRequest()),
                    )
                } else {
                    currentState.noActions()
                }
            // The draw offer is sent only from the confirm-draw dialog. Its response comes back as
            // OnDrawOfferSent.
            SlowChessGameAction.OnDrawConfirmed ->
                if (currentState is GameState.DialogState &&
                    currentState.dialog == GameDialog.ConfirmDraw
                ) {
                    currentState.toPendingState().withActions(
                        SlowChessAction.SendDrawOffer(currentState.game.id, currentState.buildActionRequest()),
                    )
                } else {
                    currentState.noActions()
                }
            // The state is kept so the game stays visible behind the new-game screen.
            SlowChessGameAction.OnNewGameClicked -> currentState.withActions(SlowChessAction.OpenNewGame)
            SlowChessGameAction.OnRematchClicked -> {
                // isBlackTurn is true when the user plays black, so the opponent is the white
                // player in that case and the black player otherwise.
                val opponent = if (currentState.game.isBlackTurn()) {
                    currentState.game.whitePlayer
                } else {
                    currentState.game.blackPlayer
                }
                // The current state is kept as previousState. ChallengeSent, a cancel or a
                // limit-exceeded error can then return to the end screen it came from.
                currentState.toPendingState().withActions(
                    SlowChessAction.Challenge(
                        SlowChessChallengeRequestItem(opponent.user.username, currentState.game.gameType),
                    ),
                )
            }
            is SlowChessGameAction.OnPopupDismissed -> {
                // A dismiss applies only to the dialog actually shown, so a late dismiss of an
                // older dialog cannot close a newer one. The Settings dialog is not closed here;
                // OnGameSettingsDismissed and OnSettingDismissDelayPassed handle it.
                val nextState = if (currentState is GameState.DialogState && currentState.dialog == event.popupMetadata) {
                    // Each dialog except Settings returns to plain play with the same game and
                    // metadata.
                    when (currentState.dialog) {
                        // All non-settings dialogs close the same way, including the generic error
                        // dialog.
                        GameDialog.DrawReceived,
                        GameDialog.ConfirmDraw,
                        GameDialog.DrawSent,
                        GameDialog.ConfirmResign,
                        GameDialog.GenericError,
                            -> GameState.PlayingState(currentState.game, currentState.displayedMetadata)
                        is GameDialog.GameSettings -> currentState
                    }
                } else {
                    currentState
                }
                nextState.noActions()
            }
            // Both the explicit dismiss and the delayed dismiss close Settings. Either one
            // arriving after the dialog is gone has no effect.
            SlowChessGameAction.OnGameSettingsDismissed,
            SlowChessGameAction.OnSettingDismissDelayPassed,
                -> {
                val nextState = if (currentState is GameState.DialogState &&
                    currentState.dialog is GameDialog.GameSettings
                ) {
                    GameState.PlayingState(currentState.game, currentState.displayedMetadata)
                } else {
                    currentState
                }
                nextState.noActions()
            }
            // Closing the end popup keeps the end state, so ShowResultsButton can reopen it later.
            SlowChessGameAction.OnGameEndDismissed -> if (currentState is GameState.GameEndState) {
                currentState.copy(popupOpened = false).noActions()
            } else {
                currentState.noActions()
            }
            // Returns to the end screen held before the challenge, when there is one; otherwise
            // the state is kept.
            SlowChessGameAction.OnChallengeCancelled -> currentState.clearActionRequest()
            // The rematch challenge went through: the end state comes back with its banner.
            SlowChessGameAction.ChallengeSent -> {
                // Only a LoadingState holds a previous state. Its end state is restored with the
                // popup closed and the sent banner shown.
                val previous = (currentState as? GameState.LoadingState)?.previousState
                if (previous is GameState.GameEndState) {
                    previous.copy(popupOpened = false, showBanner = true).noActions()
                } else {
                    currentState.noActions()
                }
            }
            // Hides the banner only when it is showing.
            SlowChessGameAction.OnChallengeSentDismissed ->
                if (currentState is GameState.GameEndState && currentState.showBanner) {
                    currentState.copy(showBanner = false).noActions()
                } else {
                    currentState.noActions()
                }
            is SlowChessGameAction.RepeatableActionError -> currentState.processRequestFailure(event)
            is SlowChessGameAction.ChallengeError -> {
                val error = event.throwable
                val gameId = currentState.game.id
                // Only HTTP errors carry a server error body. A "limit-exceeded" code returns to
                // the state before the challenge, and any other code shows the generic error.
                // Other errors replace the game with the error screen, marked as a network error
                // for IOException.
                if (error is HttpException) {
                    val response = errorExtractor.toErrorResponse(error)
                    if (response.code == "limit-exceeded") {
                        // The limit-exceeded case brings back the end screen held before the
                        // rematch challenge, if one exists; otherwise the loading state stays.
                        currentState.clearActionRequest()
                    } else {
                        GameState.DialogState(
                            currentState.game,
                            currentState.displayedMetadata,
                            GameDialog.GenericError,
                        ).noActions()
                    }
                } else {
                    // The current game's id is kept in the error state so OnRetry can reload the
                    // same game.
                    GameState.ErrorState(isNetworkError = error is IOException, gameId = gameId).noActions()
                }
            }
            // A resignation or an accepted draw is read back from the server: the game, now over,
            // loads with its result, as any loaded game that is over does.
            SlowChessGameAction.Resigned,
            SlowChessGameAction.OnDraw,
                -> currentState.emitSyncEvents()
            // When the result fetch fails, the end screen still opens, only without the rating
            // update.
            SlowChessGameAction.GameResultError -> currentState.finishGame(null)
            is SlowChessGameAction.Error -> GameState.ErrorState(
                isNetworkError = event.throwable is IOException,
                gameId = event.gameId,
            ).noActions()
            // Retry only applies from the error screen. It starts from an empty loading state and
            // reloads the stored game id.
            SlowChessGameAction.OnRetry -> if (currentState is GameState.ErrorState) {
                GameState.EmptyLoadingState.withActions(
                    SlowChessAction.LoadCurrentGame(id = currentState.gameId),
                )
            } else {
                currentState.noActions()
            }
            is SlowChessGameAction.OnPlayerAvatarChanged ->
                when (currentState) {
                    is GameState.EmptyLoadingState,
                    is GameState.ErrorState,
                        -> currentState
                    else -> currentState.withDisplayedMetadata(
                        currentState.displayedMetadata.copy(
                            playerGameInfo = currentState.displayedMetadata.playerGameInfo.copy(
                                animatedAvatarState = event.avatarState,
                            ),
                        ),
                    )
                }
                    .noActions()
            is SlowChessGameAction.OnPushNotificationClicked ->
                if (currentState !is GameState.EmptyLoadingState &&
                    currentState !is GameState.ErrorState &&
                    currentState.game.id == event.gameId
                ) {
                    // Same game: the board stays visible while it reloads. EmptyLoadingState and
                    // ErrorState skip the id comparison, so the notified game always loads from
                    // scratch there.
                    currentState.toPendingState().withActions(
                        SlowChessAction.LoadCurrentGame(id = currentState.game.id),
                    )
                } else {
                    // A different game, or a state with nothing shown, replaces the screen with an
                    // empty loading state for the notified game.
                    GameState.EmptyLoadingState.withActions(
                        SlowChessAction.LoadCurrentGame(id = event.gameId),
                    )
                }
            is SlowChessGameAction.OnPushNotificationReceived ->
                if ((currentState is GameState.PlayingState || currentState is GameState.DialogState) &&
                    currentState.game.id == event.gameId
                ) {
                    // Only playing and dialog states refresh on a received push. A move awaiting
                    // confirmation, a pending request or an end screen is left as is.
                    currentState.toPendingState().withActions(
                        SlowChessAction.LoadCurrentGame(id = currentState.game.id),
                    )
                } else {
                    currentState.noActions()
                }
            is SlowChessGameAction.OnBotChatTrigger ->
                if (currentState is GameState.PlayingState || currentState is GameState.GameEndState) {
                    // Bot chat animations are played only while playing or on the end screen.
                    val emotePair = playerEmoteBotChatMapper.emotePairFor(event.trigger)
                    // Each side's animation is added only when its trigger is not NONE, so the
                    // list can be empty.
                    val actions = buildList<SlowChessAction> {
                        if (emotePair.opponentEmote != AvatarTrigger.NONE) {
                            add(SlowChessAction.AnimationAction.PlayOpponentAnimation(emotePair.opponentEmote))
                        }
                        if (emotePair.playerEmote != AvatarTrigger.NONE) {
                            add(SlowChessAction.AnimationAction.PlayPlayerAnimation(emotePair.playerEmote))
                        }
                    }
                    // The state is kept; only the animation actions are emitted.
                    currentState.withActionList(actions)
                } else {
                    currentState.noActions()
                }
        }
    }

    /**
     * Rebuilds the whole screen from a server game item. It replays the move list on the starting
     * position, builds both players' info and adds result feedback for finished games. It then
     * picks the next state: result loading for a finished game, the draw dialog for a pending
     * offer, a stored repeat action, or plain play.
     */
    private fun processLoadedGame(
        currentState: GameState,
        game: SlowChessGameItem,
        opponentAvatarState: AnimatedAvatarState,
        playerAvatarState: AnimatedAvatarState,
        soundsEnabled: Boolean,
        worldBackground: WorldBackground?,
    ): Pair</* new state */GameState, /* side effect */List<SlowChessAction>> {
        // The FEN is parsed with the Chess960 flag taken from the game type. A missing FEN uses
        // the standard start position.
        val fen = game.fen?.let {
            parseFullFen(it, game.gameType == GameType.CHESS_960)
        } ?: startPosition
        // The TCN move list is applied on top of the starting position. With no move list, or a
        // null result, the starting position itself is shown.
        val position = game.moveListTCN?.let {
            fen.fromTcn(it) as StandardPosition?
        } ?: fen

        // The opponent comes first in the pair, as buildPlayers returns it.
        val (opponentGameInfo, playerGameInfo) = game.buildPlayers(position)
        // The opponent's avatar gets the flipped flag and its preloaded animation state; the
        // user's avatar keeps the flag's default.
        val opponentInfo = opponentGameInfo.copy(
            animatedAvatarFlipped = true,
            animatedAvatarState = opponentAvatarState,
        )
        val playerInfo = playerGameInfo.copy(
            animatedAvatarState = playerAvatarState,
        )
        // True exactly when the user plays black.
        val isBoardFlipped = game.isBlackTurn()
        // The game counts as over only when both the end timestamp and the user's result are
        // present. chessboardEnabled below is exactly the negation of this check.
        val isGameOver = game.gameEndTimestampS != null && game.playerData.userResultId != null

        // Finished games show the result feedback on the final position
        val feedback = if (isGameOver) {
            // The opponent's result is derived from the user's. WON becomes LOST, each losing
            // result becomes WON, and anything else, such as a draw, is shared unchanged. For
            // example, a user who RESIGNED gives the opponent WON.
            game.playerData.userResultId?.let { result ->
                val opponentResult = when (result) {
                    GameResult.WON -> GameResult.LOST
                    GameResult.LOST,
                    GameResult.CHECKMATED,
                    GameResult.CHECKED_FOR_THE_3RD_TIME,
                    GameResult.TIMEOUT,
                    GameResult.RESIGNED,
                    GameResult.ABANDONED,
                        -> GameResult.WON
                    else -> result
                }
                // The two results are assigned by colour. A black user who lost yields white WON
                // and black LOST.
                val (whiteResult, blackResult) = if (game.playerData.usersColor == PlayerColor.WHITE) {
                    result to opponentResult
                } else {
                    opponentResult to result
                }
                // The feedback is computed on the final position.
                val feedbackList = position.createResultFeedback(whiteResult, blackResult)
                if (feedbackList.list.isNotEmpty()) {
                    // The feedback is keyed by the final ply count, so with 40 plies played it
                    // shows at entry 40. An empty feedback list gives no entry.
                    mapOf(position.history.size to feedbackList)
                } else {
                    emptyMap()
                }
            } ?: emptyMap()
        } else {
            emptyMap()
        }

        // The board state starts with the final position as both the displayed and the latest
        // position.
        val initialState = ChessBoardState(position)
        val metadata = SlowChessGameMetadata(
            initialPosition = fen,
            state = initialState,
            chessboardEnabled = game.gameEndTimestampS == null ||
                game.playerData.userResultId == null,
            side = if (game.isBlackTurn()) {
                SideFilter.BLACK
            } else {
                SideFilter.WHITE
            },
            isBoardFlipped = isBoardFlipped,
            opponentGameInfo = opponentInfo,
            playerGameInfo = playerInfo,
            soundsEnabled = soundsEnabled,
            feedbackMetadata = feedback,
            worldBackground = worldBackground?.toThemedWithSquares(),
        )

        // The same game id always gives the same key, so a notification shown earlier for this
        // game can be hidden by withChatMessage.
        val actionKey = game.id.hashCode()

        // The order sets priority: a finished game wins over a pending draw offer, and a pending
        // draw offer wins over a stored repeat action, which is then dropped.
        return when {
            isGameOver -> {
                // The finished game stays in a pending state until LoadGameResult answers with
                // OnGameResultsLoaded or GameResultError, both of which lead to finishGame.
                GameState.LoadingState(
                    game = game,
                    displayedMetadata = metadata,
                    actionToRepeat = null,
                    previousState = currentState,
                )
                    .withActions(SlowChessAction.LoadGameResult(game.id))
            }
            // An incoming draw offer opens its dialog as soon as the game loads.
            game.playerData.isDrawOfferPending -> GameState.DialogState(
                game = game,
                displayedMetadata = metadata,
                dialog = GameDialog.DrawReceived,
            ).withChatMessage(key = actionKey)
            // The repeat action was stored when a request failed with "not-current". It is emitted
            // against the fresh game and cleared, and the state stays a LoadingState until that
            // action answers.
            currentState is GameState.LoadingState && currentState.actionToRepeat != null -> {
                currentState.copy(game = game, displayedMetadata = metadata, actionToRepeat = null)
                    .withActions(currentState.actionToRepeat)
            }
            else -> GameState.PlayingState(game, metadata)
                .withChatMessage(key = actionKey)
        }
    }

    /**
     * Reads the server's answer to a submitted move. A result ends the game through a reload. A
     * different next game id loads that game. A timestamp returns to play with refreshed clocks. A
     * response with none of these keeps the current state and emits nothing.
     */
    private fun GameState.processMoveRecorded(
        event: SlowChessGameAction.MoveSubmitted,
    ): Pair<GameState, List<SlowChessAction>> {
        // A result means the move ended the game: it is reloaded rather than guessing what the
        // server holds.
        if (event.response.userResultId != null) {
            return emitSyncEvents()
        }
        val nextGameId = event.response.nextGameId
        // The move is tracked here as well, since the user moves on to the next game.
        if (nextGameId != null && nextGameId != game.id) {
            return toPendingState().withActions(
                SlowChessAction.LoadCurrentGame(id = nextGameId),
                SlowChessAction.TrackEvent(moveTrackingEvent()),
            )
        }
        val timestamp = event.response.lastGameDateTimestamp
        if (timestamp != null) {
            // After the user's move the clock is reset to the full allowance in seconds. For
            // example, 3 days per move gives 3 × 86400 = 259200.
            val updatedGame = game.copy(
                lastMoveTimestampS = timestamp,
                lastDateTimestampS = timestamp,
                playerData = game.playerData.copy(timeRemainingS = game.daysPerMove * 86400),
            )
            val metadata = displayedMetadata
            val (opponentGameInfo, playerGameInfo) =
                updatedGame.buildPlayers(metadata.state.latestPosition as StandardPosition)
            // buildPlayers creates fresh infos without avatar settings, so the flipped flag and
            // both animation states are copied over from the current metadata.
            val updatedMetadata = metadata.copy(
                opponentGameInfo = opponentGameInfo.copy(
                    animatedAvatarFlipped = metadata.opponentGameInfo.animatedAvatarFlipped,
                    animatedAvatarState = metadata.opponentGameInfo.animatedAvatarState,
                ),
                playerGameInfo = playerGameInfo.copy(
                    animatedAvatarState = metadata.playerGameInfo.animatedAvatarState,
                ),
            )
            // The chat is fetched for the submitted move with the user's colour.
            return GameState.PlayingState(updatedGame, updatedMetadata).withActions(
                SlowChessAction.FetchBotChat(
                    ChatInput.Move(metadata.state.latestPosition, metadata.playerGameInfo.color),
                ),
                SlowChessAction.TrackEvent(moveTrackingEvent()),
            )
        }
        return noActions()
    }

    /**
     * The start event is sent when the user is white and exactly one ply has been played, which is
     * white's first move. Every other case counts as an ordinary move submit.
     */
    private fun GameState.moveTrackingEvent(): AnalyticsEvent = if (isRandomStartWhite()) {
        SlowChessGameStartEvent.INSTANCE
    } else {
        SlowChessMoveSubmitEvent.INSTANCE
    }

    /**
     * Maps a board control button to a state change. Buttons that do not fit the current state
     * leave it unchanged with no actions.
     */
    private fun GameState.processControl(control: ControlItem): Pair<GameState, List<SlowChessAction>> =
        when (control) {
            is ControlItem.OptionsButton -> when (this) {
                is GameState.PlayingState -> GameState.DialogState(
                    game = game,
                    displayedMetadata = displayedMetadata,
                    dialog = GameDialog.GameSettings(displayedMetadata.buildSettings()),
                )
                else -> this
            }.noActions()
            is ControlItem.BackButton -> when (this) {
                is GameState.PlayingState,
                is GameState.GameEndState,
                    -> withDisplayedMetadata(
                    displayedMetadata
                        .withPosition(displayedMetadata.state.stepBack())
                        .copy(chessboardEnabled = false),
                )
                else -> this
            }.noActions()
            is ControlItem.ForwardButton -> when (this) {
                is GameState.PlayingState -> withDisplayedMetadata(
                    displayedMetadata.withPosition(displayedMetadata.state.stepForward()).clearLastMove(),
                )
                is GameState.GameEndState -> withDisplayedMetadata(
                    displayedMetadata.withPosition(displayedMetadata.state.stepForward()),
                )
                else -> this
            }.noActions()
            is ControlItem.SubmitMoveButton -> if (this is GameState.ConfirmingMoveState) {
                // Submit is valid only for a tentative move. The state goes pending before
                // SubmitMove is emitted, and MoveSubmitted or an error answers it.
                val pendingState = toPendingState()
                val lastMove = displayedMetadata.state.latestPosition.history.last()
                // The last move is encoded as TCN with the Chess960 flag from the game type.
                val tcnMove = lastMove.moveCopy.toTcn(game.gameType == GameType.CHESS_960)
                // The ply number is the history length of the position stored with that move.
                val ply = lastMove.positionCopy.history.size
                // Prefers the last date timestamp and falls back to the last move timestamp, as
                // buildActionRequest does.
                val timestamp = game.lastDateTimestampS ?: game.lastMoveTimestampS
                pendingState.withActions(
                    SlowChessAction.SubmitMove(
                        game.id,
                        SlowChessRecordMoveRequestItem(tcnMove, ply, timestamp),
                    ),
                )
            } else {
                noActions()
            }
            is ControlItem.CancelButton -> resolveInitialState()
            is ControlItem.ShowResultsButton -> when (this) {
                is GameState.GameEndState -> copy(popupOpened = true, withAnimations = false)
                else -> this
            }.noActions()
            else -> noActions()
        }

    /**
     * Handles a tapped item in the settings list.
     */
    private fun GameState.processSetting(setting: BoardSetting): Pair<GameState, List<SlowChessAction>> =
        when (setting) {
            // The confirm dialogs replace the current state without checking which state it is.
            BoardSetting.RESIGN -> GameState.DialogState(
                game = game,
                displayedMetadata = displayedMetadata,
                dialog = GameDialog.ConfirmResign,
            ).noActions()
            // The offer becomes a real request only after OnDrawConfirmed.
            BoardSetting.OFFER_DRAW -> GameState.DialogState(
                game = game,
                displayedMetadata = displayedMetadata,
                dialog = GameDialog.ConfirmDraw,
            ).noActions()
            BoardSetting.DISABLE_SOUND,
            BoardSetting.ENABLE_SOUND,
                -> if (this is GameState.DialogState) {
                // The flag is flipped and the settings list rebuilt, so the dialog then shows the
                // opposite toggle. The new value is also emitted for the sound player.
                val soundsEnabled = !displayedMetadata.soundsEnabled
                val metadata = displayedMetadata.copy(soundsEnabled = soundsEnabled)
                copy(
                    displayedMetadata = metadata,
                    dialog = GameDialog.GameSettings(metadata.buildSettings()),
                ).withActions(
                    SlowChessAction.ToggleSoundEffects(soundsEnabled),
                )
            } else {
                noActions()
            }
            // These settings are never built by buildSettings and are ignored here.
            BoardSetting.BACK,
            BoardSetting.BACK_TO_MAP,
            BoardSetting.CHANGE_PUZZLE,
                -> noActions()
        }

    /**
     * HTTP errors show the generic error dialog over the game, or reload once when the game moved
     * on. Any other error opens the error screen, marked as a network error for IOException.
     */
    private fun GameState.processRequestFailure(
        event: SlowChessGameAction.RepeatableActionError,
    ): Pair<GameState, List<SlowChessAction>> {
        val error = event.throwable
        val gameId = game.id
        if (error is HttpException) {
            val response = errorExtractor.toErrorResponse(error)
            // The game moved on on the server: reload it and repeat the failed action afterwards
            if (response.code == "not-current" && this is GameState.LoadingState && actionToRepeat == null) {
                // The failed action is stored in the pending state and repeated by
                // processLoadedGame after the reload. If a repeat is already stored, a second
                // "not-current" falls through to the generic error.
                return toPendingState().copy(actionToRepeat = event.action)
                    .withActions(SlowChessAction.LoadCurrentGame(id = game.id))
            }
            // The board is enabled only if the latest position is shown.
            return GameState.DialogState(
                game = game,
                displayedMetadata = displayedMetadata.clearLastMove(),
                dialog = GameDialog.GenericError,
            ).noActions()
        }
        return GameState.ErrorState(isNetworkError = error is IOException, gameId = gameId).noActions()
    }

    /**
     * Undoes a tentative move. States other than ConfirmingMoveState are returned unchanged.
     */
    private fun GameState.resolveInitialState(): Pair<GameState, List<SlowChessAction>> {
        val nextState = when (this) {
            is GameState.ConfirmingMoveState -> {
                // Steps back one ply to the position before the tentative move.
                val newMetadata = displayedMetadata
                    .withPosition(
                        displayedMetadata.state.stepBack(),
                    )
                // Starting a fresh board state from that position drops the tentative move from
                // the history. clearLastMove then re-enables the board, because the new state is
                // at its latest position.
                val sanitizedMetadata = displayedMetadata
                    .withPosition(ChessBoardState(newMetadata.state.displayedPosition))
                    .clearLastMove()
                GameState.PlayingState(
                    game = game,
                    displayedMetadata = sanitizedMetadata,
                )
            }
            else -> this
        }
        return nextState.noActions()
    }

    /**
     * First hides any notification under this key, then fetches bot chat. GameStart is fetched
     * when the latest position's ply count is 0, otherwise Setup. When ply count is
     * above 0 and it is the user's turn, a MoveMade for the opponent's colour is also fetched.
     */
    private fun GameState.withChatMessage(
        key: Int,
    ): Pair<GameState, List<SlowChessAction>> {
        // The key is the game id's hash from processLoadedGame.
        val botChatAction = SlowChessAction.HideNotification(key)
        val chatConfig = BotChatConfig(false, Int.MAX_VALUE, 0, 0, Int.MAX_VALUE)
        val botChatEvent = if (displayedMetadata.state.latestPosition.history.size == 0) {
            ChatInput.GameStart(chatConfig, false)
        } else {
            ChatInput.Setup(chatConfig)
        }
        return withActions(
            botChatAction,
            SlowChessAction.FetchBotChat(botChatEvent),
        ).appendOptional(
            displayedMetadata.state.latestPosition.history.size > 0 && game.playerData.isUsersTurn,
        ) {
            SlowChessAction.FetchBotChat(
                ChatInput.Move(
                    displayedMetadata.state.latestPosition,
                    displayedMetadata.opponentGameInfo.color,
                ),
            )
        }
    }

    /**
     * Only a LoadingState whose previous state is an end screen is restored, with animations and
     * the popup closed. Other pending states stay pending.
     */
    private fun GameState.clearActionRequest(): Pair<GameState, List<SlowChessAction>> = when (this) {
        is GameState.LoadingState -> this.previousState.let {
            when (it) {
                is GameState.GameEndState -> it.copy(
                    popupOpened = false,
                    withAnimations = true,
                    showBanner = false,
                ).noActions()
                else -> this.noActions()
            }
        }
        else -> noActions()
    }

    /**
     * Despite its name, this checks the user's colour only and ignores whose turn it is.
     */
    private fun SlowChessGameItem.isBlackTurn(): Boolean = playerData.usersColor == PlayerColor.BLACK

    /**
     * Reloads the current game and passes the opponent's avatar state along so its animation
     * carries over. The completion event is tracked on every call, including manual syncs and
     * timeouts.
     */
    private fun GameState.emitSyncEvents(): Pair<GameState, List<SlowChessAction>> = toPendingState().withActions(
        SlowChessAction.LoadCurrentGame(
            id = game.id,
            preloadedOpponentAvatar = displayedMetadata.opponentGameInfo.animatedAvatarState,
        ),
        SlowChessAction.TrackEvent(SlowChessGameCompleteEvent.INSTANCE),
    )

    /**
     * True when the user is white and the latest position's ply count is 1.
     */
    private fun GameState.isRandomStartWhite(): Boolean =
        game.playerData.usersColor == PlayerColor.WHITE &&
            displayedMetadata.state.latestPosition.history.size == 1

    /**
     * RANDOM maps to white.
     */
    private fun PlayerColor.toEntitiesColor() = when (this) {
        PlayerColor.WHITE -> Color.WHITE
        PlayerColor.BLACK -> Color.BLACK
        PlayerColor.RANDOM -> Color.WHITE
    }

    /**
     * The ply count and timestamp sent with resign and draw requests.
     */
    private fun GameState.buildActionRequest() = SlowChessActionRequestItem(
        displayedMetadata.state.latestPosition.history.size,
        game.lastDateTimestampS ?: game.lastMoveTimestampS,
    )

    /**
     * Builds the end screen. It optionally applies the rating change from the result item,
     * prepares the game review request and emits the end sound and end-of-game bot chat.
     */
    private fun GameState.finishGame(
        resultItem: SlowChessGameResultItem?,
    ): Pair</* new state */GameState, /* side effect */List<SlowChessAction>> {
        var finalMetadata = displayedMetadata.copy(chessboardEnabled = false)
        // The rating change is the new rating minus the previous one. For example, 1520 after 1500
        // shows +20.
        if (resultItem != null) {
            val playerGameInfo = finalMetadata.playerGameInfo
            finalMetadata = finalMetadata.copy(
                playerGameInfo = playerGameInfo.copy(
                    playerInfo = playerGameInfo.playerInfo.copy(
                        rating = resultItem.rating,
                        ratingChange = (resultItem.rating - resultItem.previousRating),
                        ratingChangeVisible = true,
                    ),
                ),
            )
        }
        // The review starts from the latest position and the game's starting FEN. A missing user
        // result is sent as ABORTED.
        val gameReviewRequest = game.run {
            GameReviewRequest(
                gameType = GameReviewGameType.Slow(
                    gameId = id,
                ),
                analysisSourceId = id,
                position = displayedMetadata.state.latestPosition,
                gameResult = playerData.userResultId ?: GameResult.ABORTED,
                playerColor = playerData.usersColor.toEntitiesColor(),
                white = whitePlayer.run {
                    GameReviewPlayer(
                        username = user.username,
                        avatar = playerInfoMapper.fromUserAndRatings(this).avatar,
                        color = Color.WHITE,
                        rating = ratings.slowChess,
                    )
                },
                black = blackPlayer.run {
                    GameReviewPlayer(
                        username = user.username,
                        avatar = playerInfoMapper.fromUserAndRatings(this).avatar,
                        color = Color.BLACK,
                        rating = ratings.slowChess,
                    )
                },
                initialFen = fen,
                chess960 = gameType == GameType.CHESS_960,
            )
        }

        // The popup opens at once with animations and without the rematch banner.
        val newState = GameState.GameEndState(
            game = game,
            displayedMetadata = finalMetadata,
            popupData = GameEndPopupData(
                game.playerData.userResultId ?: GameResult.ABORTED,
                game.playerData.usersColor.toEntitiesColor(),
                null,
            ),
            gameReviewRequest = gameReviewRequest,
            popupOpened = true,
            withAnimations = true,
            showBanner = false,
        )

        return newState.withActions(
            SlowChessAction.PlayGameEndSound,
            SlowChessAction.FetchBotChat(
                ChatInput.GameEnd(
                    newState.displayedMetadata.state.latestPosition,
                    newState.displayedMetadata.playerGameInfo.color,
                ),
            ),
        )
    }

    /**
     * Disables the board and keeps the state it replaces. When already pending, the earlier
     * previous state is kept, so chained requests still return to the state from before any
     * loading.
     */
    private fun GameState.toPendingState() = GameState.LoadingState(
        game = game,
        displayedMetadata = displayedMetadata.copy(chessboardEnabled = false),
        actionToRepeat = null,
        previousState = if (this is GameState.LoadingState) previousState else this,
    )

    /**
     * The board is enabled exactly when the latest position is shown.
     */
    private fun SlowChessGameMetadata.clearLastMove() = copy(
        chessboardEnabled = state.isLatestPosition,
    )

    /**
     * Returns the opponent's info first and the user's info second.
     */
    private fun SlowChessGameItem.buildPlayers(position: StandardPosition): Pair<GamePlayerInfo, GamePlayerInfo> {
        val (whitePieces, blackPieces) = capturedPiecesOf(position)
        val isFinished = gameEndTimestampS != null
        // White moves when the user is white and it is the user's turn, or the user is black and
        // it is not. For example, a black user whose turn it is gives false.
        val isWhiteToMove = (
            playerData.usersColor == PlayerColor.WHITE && playerData.isUsersTurn
            ) ||
            (
                playerData.usersColor == PlayerColor.BLACK &&
                    !playerData.isUsersTurn
                )

        // Remaining time is shown for the side to move; the other side shows the days-per-move
        // allowance.
        val timeLeft = pluralForDuration(playerData.timeRemainingS)
        val timeLeftText = StringResource.ofPlural(timeLeft.pluralRes, timeLeft.value, timeLeft.value)
        val daysPerMoveText = StringResource.ofPlural(R.plurals.x_days, daysPerMove, daysPerMove)

        // Ratings are hidden once the game has an end timestamp.
        val whiteGameInfo = playerInfoMapper.fromUserAndRatings(whitePlayer).let { playerInfo ->
            GamePlayerInfo(
                playerInfo = playerInfo.copy(ratingVisible = !isFinished),
                pieces = whitePieces,
                color = Color.WHITE,
                clockInfo = ClockInfo(
                    actualClock = if (isWhiteToMove) timeLeftText else daysPerMoveText,
                    sideToMove = isWhiteToMove,
                ),
            )
        }

        val blackGameInfo = playerInfoMapper.fromUserAndRatings(blackPlayer).let {
            GamePlayerInfo(
                playerInfo = it.copy(ratingVisible = !isFinished),
                pieces = blackPieces,
                color = Color.BLACK,
                clockInfo = ClockInfo(
                    actualClock = if (isWhiteToMove) daysPerMoveText else timeLeftText,
                    sideToMove = !isWhiteToMove,
                ),
            )
        }

        // The opponent is white when the user plays black, so white goes first in that case.
        return if (isBlackTurn()) {
            whiteGameInfo to blackGameInfo
        } else {
            blackGameInfo to whiteGameInfo
        }
    }

    /**
     * The sound entry always offers the opposite of the current setting.
     */
    private fun SlowChessGameMetadata.buildSettings(): List<BoardSetting> = buildList {
        add(BoardSetting.RESIGN)
        add(BoardSetting.OFFER_DRAW)
        if (soundsEnabled) {
            add(BoardSetting.DISABLE_SOUND)
        } else {
            add(BoardSetting.ENABLE_SOUND)
        }
    }

    private fun SlowChessGameMetadata.withPosition(position: ChessBoardState): SlowChessGameMetadata {
        // Captured pieces are recounted from the displayed position, so they follow stepping back
        // and forward in the history.
        val (whitePieces, blackPieces) = capturedPiecesOf(position.displayedPosition as StandardPosition)
        // Captured pieces are assigned by the opponent's colour, since either side can be the
        // opponent.
        val (opponentPieces, playerPieces) = if (opponentGameInfo.color == Color.WHITE) {
            whitePieces to blackPieces
        } else {
            blackPieces to whitePieces
        }
        return this.copy(
            state = position,
            opponentGameInfo = opponentGameInfo.copy(pieces = opponentPieces),
            playerGameInfo = playerGameInfo.copy(pieces = playerPieces),
        )
    }
}
