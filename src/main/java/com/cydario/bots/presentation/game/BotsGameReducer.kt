/*
 * Turns each screen event and the current State into the next State plus a list of side effects,
 * running nothing itself; the view model applies the state, carries out effects such as
 * FetchBotMove, SaveGameResult or NavigateBack, and feeds their outcomes back as events like
 * OnBotMove, OnBestMove or OnGameSaved. A fresh screen goes Initial, Loading, side-selection
 * Popup, Playing, GameEnd; Playing can open an exit Popup, and GameEnd returns to Playing on
 * rematch. A restored or finished game goes straight to Playing or GameEnd. Events that do not fit
 * the current state return it unchanged with no effects, and every board change goes through
 * withPosition so history and captures stay in step.
 */
package com.cydario.bots.presentation.game

import com.cydario.analytics.event.bots.BotGameCompleteEvent
import com.cydario.analytics.event.bots.BotGameResult
import com.cydario.analytics.event.bots.BotGameStartEvent
import com.cydario.api.model.ColorItem
import com.cydario.backend.image_load.ImageUrlResolver
import com.cydario.bots.model.Bot
import com.cydario.bots.model.BotAnimation
import com.cydario.bots.model.BotGameResultsItem
import com.cydario.bots.model.BotItem
import com.cydario.bots.model.getBotSoundPath
import com.cydario.bots.model.getVisuals
import com.cydario.bots.navigation.BotGameNavigationMode
import com.cydario.bots.presentation.game.BotsGameViewModel.BotMetadata
import com.cydario.bots.presentation.game.BotsGameViewModel.Event
import com.cydario.bots.presentation.game.BotsGameViewModel.GameMetadata
import com.cydario.bots.presentation.game.BotsGameViewModel.HintState
import com.cydario.bots.presentation.game.BotsGameViewModel.PopupType
import com.cydario.bots.presentation.game.BotsGameViewModel.SavedInstanceStateData
import com.cydario.bots.presentation.game.BotsGameViewModel.SideEffect
import com.cydario.bots.presentation.game.BotsGameViewModel.SideEffect.DisplayEffect
import com.cydario.bots.presentation.game.BotsGameViewModel.State
import com.cydario.chessboard.captures.capturedPiecesOf
import com.cydario.chessboard.history.toHistoryMetadata
import com.cydario.chessboard.stepBack
import com.cydario.chessboard.stepForward
import com.cydario.compengine.chat.BotChatConfig
import com.cydario.compengine.chat.ChatInput
import com.cydario.compengine.model.BotChatTrigger
import com.cydario.gamereview.GameReviewGameType
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.result.GameEndPopupData
import com.cydario.statics.AppData
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.chess.GameResult
import com.cydario.utils.noActions
import com.dorvolio.chessboard.GameResult2
import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.tcn.toTcnString
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.compengine.ComputerPlayerSettings
import com.dorvolio.compengine.Personality
import com.dorvolio.entities.Color2
import com.dorvolio.entities.GameResult as PositionResult
import javax.inject.Inject

/**
 * The rules of a game against a bot: side selection, the player's and the bot's moves, hints,
 * moving through the history, the end of the game with its result popup, rematch and leaving.
 * Engine work, saving and navigation are returned as side effects for the view model to run.
 */
internal class BotsGameReducer @Inject constructor(
    private val messageFactory: BotMessageFactory,
    private val urlFixer: ImageUrlResolver,
    private val appData: AppData,
) {

    /**
     * Each branch matches the state it needs and otherwise falls back to noActions, which pairs
     * the unchanged state with an empty effect list; with no else at this level, a new Event
     * subtype will not compile until it gets a branch here.
     */
    fun reduce(state: State, event: Event): Pair<State, List<SideEffect>> = when (event) {
        is Event.OnCreate -> onCreate(state, event)
        is Event.OnBotsDataLoaded -> onBotsLoaded(state, event.bots)
        // In this reducer, white is chosen through OnPopupDismissed below; startGame ignores this
        // event outside the side-selection popup.
        Event.OnBlackSelected -> startGame(state, Color2.BLACK, rematch = false)
        Event.OnPopupDismissed -> when (state) {
            // Closing the side selection plays the default side, white.
            is State.Popup -> when (state.popupMetadata) {
                PopupType.SideSelection -> startGame(state, Color2.WHITE, rematch = false)
                // Dismissing the exit confirmation goes back to play without leaving the screen.
                PopupType.ExitConfirmation -> state.toPlayingState().noActions()
            }
            is State.GameEnd -> state.copy(popupOpened = false).noActions()
            else -> state.noActions()
        }
        is Event.OnGameStateChanged -> when (state) {
            is State.Playing -> onBoardChanged(state, event.newState)
            else -> state.noActions()
        }
        is Event.OnBotMove -> when (state) {
            // A move computed for a position that is no longer on the board is dropped.
            is State.Playing -> if (state.gameMetadata.state.latestPosition == event.positionBeforeMove) {
                // applyMove is given the bot's colour, the opposite of the player's, and the new
                // position then goes through afterMove with playerMoved false, so the board is
                // unlocked for the player.
                val position = event.positionBeforeMove.applyMove(event.move, state.gameMetadata.playerColor.opposite()).position
                afterMove(state, ChessBoardState(position), playerMoved = false)
            } else {
                state.noActions()
            }
            else -> state.noActions()
        }
        Event.OnHintClicked -> when (state) {
            is State.Playing -> {
                val metadata = state.gameMetadata
                val position = metadata.state.latestPosition
                // Three checks: the board must accept input, no hint may be pending or shown, and
                // it must be the player's turn; a second click while Requested does nothing, so
                // only one FetchBestMove is outstanding at a time. helpRequested is never set back
                // to false in this game and goes into the saved result.
                if (metadata.chessboardEnabled && metadata.hintState == HintState.Hidden && position.player == metadata.playerColor) {
                    state.copyWith(
                        gameMetadata = metadata.copy(hintState = HintState.Requested(position), helpRequested = true),
                    ) to listOf(SideEffect.FetchBestMove(position))
                } else {
                    state.noActions()
                }
            }
            else -> state.noActions()
        }
        is Event.OnBestMove -> when (state) {
            is State.Playing -> {
                val hint = state.gameMetadata.hintState
                // The hint is shown only while the position it was asked for is still the latest.
                if (hint is HintState.Requested && hint.position == state.gameMetadata.state.latestPosition) {
                    // Displaying keeps the move; afterMove sets hintState back to Hidden on the
                    // next move.
                    state.copyWith(gameMetadata = state.gameMetadata.copy(hintState = HintState.Displaying(event.move))).noActions()
                } else {
                    state.noActions()
                }
            }
            else -> state.noActions()
        }
        is Event.OnHistoryItemClicked -> showPosition(state) { it.copy(displayedPositionIndex = event.index + 1, scheduledPremove = null) }
        // Both step events go through showPosition, so they do nothing outside Playing and
        // GameEnd.
        Event.OnMoveBackClicked -> showPosition(state) { it.stepBack() }
        Event.OnMoveForwardClicked -> showPosition(state) { it.stepForward() }
        Event.OnBackPressed -> when (state) {
            // Leaving a game in progress asks first, once a move has been played.
            is State.Playing -> if (state.gameMetadata.state.latestPosition.history.isNotEmpty()) {
                // The popup keeps the game and bot metadata, so dismissing it resumes the same
                // board.
                State.Popup(state.gameMetadata, state.botMetadata, PopupType.ExitConfirmation).noActions()
            } else {
                state to listOf(SideEffect.NavigateBack)
            }
            else -> state to listOf(SideEffect.NavigateBack)
        }
        // Confirming the exit and changing bot both just leave; no result is saved for a game that
        // has not ended.
        Event.OnExitConfirmed -> state to listOf(SideEffect.NavigateBack)
        Event.OnChangeBotClicked -> state to listOf(SideEffect.NavigateBack)
        Event.OnShowResultsClicked -> when (state) {
            is State.GameEnd -> state.copy(popupOpened = true).noActions()
            else -> state.noActions()
        }
        Event.OnRematchClicked -> when (state) {
            is State.GameEnd -> startGame(state, state.gameMetadata.playerColor, rematch = true)
            else -> state.noActions()
        }
        Event.OnLoginClicked -> state to listOf(SideEffect.NavigateToLogin)
        // A tap on the bot plays the ComputerIsThreatened animation and the trigger's sound, with
        // no chat line.
        Event.OnBotAnimationClicked -> if (state.isActive) {
            playTrigger(state, BotChatTrigger.ComputerIsThreatened, withMessage = false)
        } else {
            state.noActions()
        }
        // When a one-off animation ends the bot returns to a looping idle; the IDLE check means an
        // end reported while already idle adds no effect.
        Event.OnAnimationEnd -> if (state.isActive && state.botMetadata.currentAnimation != BotAnimation.IDLE) {
            state.copyWith(botMetadata = state.botMetadata.copy(currentAnimation = BotAnimation.IDLE)) to
                listOf(DisplayEffect.PlayBotAnimation(BotAnimation.IDLE, loop = true))
        } else {
            state.noActions()
        }
        is Event.OnBotChatTrigger -> if (state.isActive) {
            playTrigger(state, event.trigger, withMessage = true)
        } else {
            state.noActions()
        }
        is Event.OnGuestGameCountUpdated -> when (state) {
            is State.GameEnd -> {
                // Reaching the limit both stores the flag and asks for the upgrade modal; below
                // the limit only the flag is stored.
                val next = state.copy(isGuestLimitReached = event.limitReached)
                if (event.limitReached) {
                    next to listOf(SideEffect.ShowUpgradeModal(UpgradeModalContext.BOTS_LOGGED_OUT))
                } else {
                    next.noActions()
                }
            }
            else -> state.noActions()
        }
        // Hiding the modal changes no state, so isGuestLimitReached keeps its value.
        Event.OnGuestUpgradeModalDismissed -> state to listOf(SideEffect.HideUpgradeModal)
        // The saved game's id names it for the popup's quick analysis.
        is Event.OnGameSaved -> when (state) {
            is State.GameEnd -> state.copy(gameReviewRequest = reviewRequest(event.savedGameId, state)).noActions()
            else -> state.noActions()
        }
        is Event.OnRewardsPreview -> when (state) {
            is State.GameEnd -> state.copy(popupData = state.popupData.copy(rewardsBalance = event.rewardsBalance)).noActions()
            else -> state.noActions()
        }
    }

    private fun onCreate(state: State, event: Event.OnCreate): Pair<State, List<SideEffect>> {
        // Only the first creation starts the screen; a recreated fragment finds the state running.
        if (state != State.Initial) return state.noActions()
        // Both must hold: a logged-in user never gets the modal here, whatever the limit flag
        // says.
        val limitEffects: List<SideEffect> = if (event.isGuest && event.isGuestLimitReached) {
            listOf(SideEffect.ShowUpgradeModal(UpgradeModalContext.BOTS_LOGGED_OUT))
        } else {
            emptyList()
        }
        val saved = event.savedInstanceStateData
        if (saved is SavedInstanceStateData.GameData && event.finishedGame == null) {
            // A game restored after the process was killed goes on where it was.
            val playerColor = Color2.values().first { it.intVal == saved.playerColorId }
            // The game is rebuilt from the start position through the saved TCN moves.
            val position = startPosition.fromTcn(saved.tcnMoves)
            val metadata = newGameMetadata(playerColor, event.isGuest, event.navigationMode)
                .copy(helpRequested = saved.helpRequested)
                .withPosition(ChessBoardState(position))
            // The saved botItem is used as is, so a restored game does not load the bots list.
            val botMetadata = BotMetadata(event.bot, saved.botItem, BotAnimation.IDLE)
            val result = position.result
            if (result != null) {
                // A game that had ended comes back with its result, already saved.
                return State.GameEnd(
                    gameMetadata = metadata.copy(chessboardEnabled = false, side = SideFilter.NONE),
                    botMetadata = botMetadata,
                    popupData = GameEndPopupData(result.toPlayerResult(playerColor), playerColor),
                    gameReviewRequest = null,
                    popupOpened = false,
                    isGuestLimitReached = event.isGuestLimitReached,
                ) to limitEffects
            }
            val playing = State.Playing(metadata, botMetadata)
            // If the bot was to move when the game was saved, its move is asked for again and the
            // board stays locked until OnBotMove arrives.
            val botToMove = position.player == playerColor.opposite()
            return playing.copy(gameMetadata = metadata.copy(chessboardEnabled = !botToMove)) to
                limitEffects + listOfNotNull(if (botToMove) SideEffect.FetchBotMove(position, saved.botItem.settings()) else null)
        }
        // Otherwise the bots list is loaded and onBotsLoaded continues from Loading; any
        // upgrade-modal effect comes first in the list.
        return State.Loading(event.bot, event.isGuest, event.navigationMode, event.finishedGame) to
            limitEffects + SideEffect.LoadBotsData
    }

    private fun onBotsLoaded(state: State, bots: List<BotItem>): Pair<State, List<SideEffect>> {
        if (state !is State.Loading) return state.noActions()
        // The bot is matched by code against the loaded list; when the list lacks it, the screen
        // leaves instead of starting.
        val botItem = bots.firstOrNull { it.code == state.bot.code } ?: return state to listOf(SideEffect.NavigateBack)
        val botMetadata = BotMetadata(state.bot, botItem, BotAnimation.IDLE)
        val finished = state.finishedGame
        if (finished != null) {
            // A finished game from the history opens on its last position with the result shown.
            val position = startPosition.fromTcn(finished.latestPositionTcn)
            val metadata = newGameMetadata(finished.playerColor, state.isGuest, state.navigationMode)
                .withPosition(ChessBoardState(position))
                .copy(chessboardEnabled = false, side = SideFilter.NONE)
            return State.GameEnd(
                gameMetadata = metadata,
                botMetadata = botMetadata,
                popupData = GameEndPopupData(finished.result, finished.playerColor, rematchAvailable = true),
                gameReviewRequest = null,
                popupOpened = false,
                isGuestLimitReached = false,
            ).let { it.copy(gameReviewRequest = reviewRequest(finished.gameId, it)) }.noActions()
        }
        // The metadata starts as white while the popup is open; startGame builds new metadata for
        // whichever colour is picked, keeping only isGuest and navigationMode.
        val metadata = newGameMetadata(Color2.WHITE, state.isGuest, state.navigationMode)
        return State.Popup(metadata, botMetadata, PopupType.SideSelection) to
            listOf(SideEffect.FetchBotChat(ChatInput.Setup(CHAT_CONFIG)))
    }

    private fun startGame(state: State, playerColor: Color2, rematch: Boolean): Pair<State, List<SideEffect>> {
        // There are only two ways in: the side-selection popup, or a rematch from GameEnd; for
        // example OnBlackSelected arriving mid-game is ignored.
        val inSideSelection = state is State.Popup && state.popupMetadata == PopupType.SideSelection
        if (!inSideSelection && !(rematch && state is State.GameEnd)) return state.noActions()
        val old = state.gameMetadata
        val metadata = newGameMetadata(playerColor, old.isGuest, old.navigationMode)
        val botItem = state.botMetadata.botItem
        // White moves first, so the board is unlocked only for a white player; for black it stays
        // locked until the bot's first move arrives.
        val playing = State.Playing(
            metadata.copy(chessboardEnabled = playerColor == Color2.WHITE),
            state.botMetadata.copy(currentAnimation = BotAnimation.IDLE),
        )
        val effects = buildList {
            add(SideEffect.FetchBotChat(ChatInput.GameStart(CHAT_CONFIG, rematch)))
            add(
                SideEffect.TrackAnalyticsEvent(
                    BotGameStartEvent(botItem.name, botItem.ceeParameters.elo, botItem.type, !old.isGuest, playerColor == Color2.WHITE),
                ),
            )
            // With black the bot opens the game.
            if (playerColor == Color2.BLACK) add(SideEffect.FetchBotMove(metadata.state.latestPosition, botItem.settings()))
        }
        return playing to effects
    }

    private fun onBoardChanged(state: State.Playing, newState: ChessBoardState): Pair<State, List<SideEffect>> {
        val metadata = state.gameMetadata
        // An identical board state gives no change, so repeated updates from the board emit
        // nothing.
        if (newState == metadata.state) return state.noActions()
        // A new move by the player grows the history; anything else only changes what is shown.
        return if (newState.latestPosition.history.size > metadata.state.latestPosition.history.size) {
            afterMove(state, newState, playerMoved = true)
        } else {
            state.copyWith(gameMetadata = metadata.withPosition(newState)).noActions()
        }
    }

    private fun afterMove(state: State.Playing, newState: ChessBoardState, playerMoved: Boolean): Pair<State, List<SideEffect>> {
        // Every move clears the hint, so a shown hint never outlives the position it was asked
        // for.
        val metadata = state.gameMetadata.withPosition(newState).copy(hintState = HintState.Hidden)
        val position = newState.latestPosition
        // This chat effect is used only when the game goes on; a finishing move goes to endGame,
        // which asks for the GameEnd chat instead.
        val chat = SideEffect.FetchBotChat(ChatInput.Move(position, metadata.playerColor))
        val result = position.result
        if (result != null) return endGame(state, metadata, position, result)
        // After the player's move the board locks and the bot is asked to move; after the bot's
        // move the board unlocks with only the chat effect.
        return if (playerMoved) {
            state.copy(gameMetadata = metadata.copy(chessboardEnabled = false)) to
                listOf(chat, SideEffect.FetchBotMove(position, state.botMetadata.botItem.settings()))
        } else {
            state.copy(gameMetadata = metadata.copy(chessboardEnabled = true)) to listOf(chat)
        }
    }

    private fun endGame(
        state: State.Playing,
        metadata: GameMetadata,
        position: GenericVariant<*>,
        result: GameResult2,
    ): Pair<State, List<SideEffect>> {
        val playerColor = metadata.playerColor
        val gameResult = result.toPlayerResult(playerColor)
        val botItem = state.botMetadata.botItem
        // hadHelp records whether a hint was asked for at any point in this game.
        val resultsItem = BotGameResultsItem(
            personalityId = botItem.id,
            tcn = position.history.toTcnString(),
            fen = position.variantName,
            playAs = if (playerColor == Color2.WHITE) ColorItem.WHITE else ColorItem.BLACK,
            gameResult = gameResult,
            hadHelp = metadata.helpRequested,
        )
        // Analytics only tells WON and CHECKMATED apart; every other result, ABORTED included, is
        // tracked as a draw.
        val trackedResult = when (gameResult) {
            GameResult.WON -> BotGameResult.WON
            GameResult.CHECKMATED -> BotGameResult.LOST
            else -> BotGameResult.DRAW
        }
        val effects = buildList {
            add(SideEffect.FetchBotChat(ChatInput.GameEnd(position, playerColor)))
            add(SideEffect.SaveGameResult(botItem, resultsItem))
            add(
                SideEffect.TrackAnalyticsEvent(
                    BotGameCompleteEvent(
                        botItem.name, botItem.ceeParameters.elo, botItem.type, !metadata.isGuest,
                        playerColor == Color2.WHITE, trackedResult, metadata.helpRequested,
                    ),
                ),
            )
            // Guests play a limited number of games; each finished one counts.
            if (metadata.isGuest) add(SideEffect.IncrementGuestGameCount)
            // The rate-us check is asked for only after a win.
            if (gameResult == GameResult.WON) add(DisplayEffect.TriggerRateUsDialogCheck)
        }
        // A game that ends here opens its result popup at once, while restored and history games
        // come back with it closed.
        return State.GameEnd(
            gameMetadata = metadata.copy(chessboardEnabled = false, side = SideFilter.NONE),
            botMetadata = state.botMetadata,
            popupData = GameEndPopupData(gameResult, playerColor),
            gameReviewRequest = null,
            popupOpened = true,
            isGuestLimitReached = false,
        ) to effects
    }

    /**
     * Playing and GameEnd are both allowed, so a finished game can still be stepped through; no
     * effects are ever added.
     */
    private fun showPosition(state: State, move: (ChessBoardState) -> ChessBoardState): Pair<State, List<SideEffect>> =
        when (state) {
            is State.Playing, is State.GameEnd -> state.copyWith(gameMetadata = state.gameMetadata.withPosition(move(state.gameMetadata.state))).noActions()
            else -> state.noActions()
        }

    private fun playTrigger(state: State, trigger: BotChatTrigger, withMessage: Boolean): Pair<State, List<SideEffect>> {
        val bot: Bot = state.botMetadata.bot
        val chat = messageFactory.buildMessage(bot, trigger)
        val effects = buildList {
            add(DisplayEffect.PlayBotAnimation(chat.animation, loop = false))
            // With a message the chat's own sound is used, while a bare tap takes the trigger's
            // sound for this bot; either may be null, and then no sound effect is added.
            val sound = if (withMessage) chat.sound else trigger.getBotSoundPath(bot, "")
            sound?.let { add(DisplayEffect.PlayBotSound(urlFixer.resolve(it))) }
            if (withMessage) chat.message?.let { add(DisplayEffect.DisplayBotChat(it)) }
        }
        // currentAnimation records the one-off animation so OnAnimationEnd knows to return to
        // IDLE.
        return state.copyWith(botMetadata = state.botMetadata.copy(currentAnimation = chat.animation)) to effects
    }

    /** The finished game's request for the game-end popup's quick analysis and the review it opens. */
    private fun reviewRequest(gameId: String, end: State.GameEnd): GameReviewRequest {
        val color = end.gameMetadata.playerColor
        val botItem = end.botMetadata.botItem
        // The user gets rating 0 and an avatar from a resolved URL, while the bot gets its elo and
        // a drawable resource.
        val user = GameReviewPlayer(appData.username, AvatarSource.Url(urlFixer.resolve(appData.avatarUrl)), color, 0)
        val bot = GameReviewPlayer(botItem.name, AvatarSource.Resource(end.botMetadata.bot.getVisuals().botAvatarWithBackgroundRes), color.opposite(), botItem.ceeParameters.elo)
        // Any type other than animal or personality, unknown ones included, is reviewed as a
        // robot.
        val type = when (botItem.type) {
            "animal" -> GameReviewGameType.Bot.Animal(gameId)
            "personality" -> GameReviewGameType.Bot.Personality(gameId)
            else -> GameReviewGameType.Bot.Robot(gameId)
        }
        // White fills the first player slot and black the second, so the user and the bot swap
        // places by colour; a black player puts the bot first.
        return GameReviewRequest(
            type, gameId, end.gameMetadata.state.latestPosition, end.popupData.gameResult, color,
            if (color == Color2.WHITE) user else bot, if (color == Color2.WHITE) bot else user, null, false,
        )
    }

    /**
     * Every new game starts from the standard position with no captures and the board locked,
     * flipped when the player is black; -1 matches displayedPositionIndex 0 under withPosition's
     * index - 1.
     */
    private fun newGameMetadata(playerColor: Color2, isGuest: Boolean, navigationMode: BotGameNavigationMode): GameMetadata =
        GameMetadata(
            state = ChessBoardState(startPosition),
            historyMetadata = startPosition.toHistoryMetadata(-1),
            playerCapturedPieces = capturedPiecesOf(startPosition).first,
            botCapturedPieces = capturedPiecesOf(startPosition).second,
            chessboardEnabled = false,
            playerColor = playerColor,
            side = if (playerColor == Color2.WHITE) SideFilter.WHITE else SideFilter.BLACK,
            boardFlipped = playerColor == Color2.BLACK,
            hintState = HintState.Hidden,
            helpRequested = false,
            isGuest = isGuest,
            navigationMode = navigationMode,
        )

    /**
     * This metadata showing [state]: its history and the pieces each side has taken in the shown
     * position.
     */
    private fun GameMetadata.withPosition(state: ChessBoardState): GameMetadata {
        // Both positions must be StandardPosition or the casts throw; captures follow the
        // displayed position, not the latest, so stepping back shows what had been taken by then.
        val (whiteTook, blackTook) = capturedPiecesOf(state.displayedPosition as StandardPosition)
        return copy(
            state = state,
            historyMetadata = (state.latestPosition as StandardPosition).toHistoryMetadata(state.displayedPositionIndex - 1),
            playerCapturedPieces = if (playerColor == Color2.WHITE) whiteTook else blackTook,
            botCapturedPieces = if (playerColor == Color2.WHITE) blackTook else whiteTook,
        )
    }

    /** The engine settings of the bot's personality: its opening book, style and strength. */
    private fun BotItem.settings() = ComputerPlayerSettings(
        book = ceeParameters.bookName,
        personality = Personality.entries.firstOrNull { it.apiName == ceeParameters.personality } ?: Personality.DEFAULT,
        strengthLevel = ceeParameters.elo,
    )

    /** The result of a finished position as the player with [playerColor] sees it. */
    private fun GameResult2.toPlayerResult(playerColor: Color2): GameResult = when (val result = gameResult) {
        is PositionResult.Checkmate -> if (result.winner == playerColor) GameResult.WON else GameResult.CHECKMATED
        // Each draw kind maps to its own result; any position result not listed here becomes
        // ABORTED.
        PositionResult.Draw.Repetition -> GameResult.DRAW_BY_REPETITION
        PositionResult.Draw.Stalemate -> GameResult.STALEMATE
        PositionResult.Draw.InsufficientMaterial -> GameResult.DRAW_BY_INSUFFICIENT_MATERIAL
        PositionResult.Draw.FiftyMoves -> GameResult.DRAW_BY_50_MOVE_RULE
        else -> GameResult.ABORTED
    }

    /**
     * One config is shared by the Setup and GameStart chat inputs.
     */
    private companion object {
        /** The chat settings of a bot game: the random-line threshold and the repeat cool-down. */
        val CHAT_CONFIG = BotChatConfig(0, 15)
    }
}
