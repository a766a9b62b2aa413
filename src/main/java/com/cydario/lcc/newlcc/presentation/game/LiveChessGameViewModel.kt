/*
 * Feeds one ReducerStore from four sources: the live game flow, the challenge store combined with
 * online friends, the connection state, and screen calls to onEvent, resume and suspend. State is
 * a sealed tree covering in-game phases, a pending or failed challenge, game end, disconnection
 * and leaving, and every branch carries BoardMetadata. Event and Action are the reducer's input
 * and output. Side effects happen only in handle(): game moves go through liveHelper against the
 * game held in the current state, challenge actions go through challengeStore, and timers run as
 * jobs that dispatch events back into the store.
 */
package com.cydario.lcc.newlcc.presentation.game

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.R
import com.cydario.analytics.event.AnalyticsEvent as TrackedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.model.InGameChessboardTheme
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.chessboard.history.HistoryMetadata
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.chessboard.player.stateOf
import com.cydario.avatar.model.AvatarManager
import api.avatar.AvatarService
import com.cydario.chessboard.settings.BoardSetting
import com.dorvolio.chessboard.variants.standard.startPosition
import com.cydario.compengine.chat.BotChatEvent
import com.cydario.gamereview.GameReviewRequest
import com.cydario.lcc.newlcc.ClientConnectionState
import com.cydario.lcc.newlcc.LiveChessGameState
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.service.LiveChessFallbackService
import com.cydario.lcc.newlcc.ui.LiveRouter
import com.cydario.live.model.ConnectionState
import com.cydario.slowchess.Friend
import com.cydario.live.challenge.ChallengeStore
import com.cydario.live.model.ChallengeType
import com.cydario.live.model.LiveGameEvent
import com.cydario.live.model.LiveSessionState
import com.cydario.result.GameEndPopupData
import com.cydario.rewards.model.RewardsBalance
import com.cydario.statics.AppData
import com.cydario.utilities.AndroidTimeProvider
import com.cydario.utils.ReducerStore
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils.worldtheme.ThemedBackground
import com.cydario.utils.worldtheme.WorldBackground
import com.cydario.utils_ui.StringResource
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.entities.Color2
import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.rules.GameResult2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the live game screen: live game, connection and challenge updates become [Event]s, the
 * [LiveChessGameReducer] turns them into the next [State] and [Action]s, and the actions run here.
 */
internal class LiveChessGameViewModel @JvmOverloads constructor(
    private val router: LiveRouter,
    private val liveHelper: LiveUiToLccHelper,
    /** The challenges of the app's live client, whose outgoing one (the New-game sheet's) opened this screen. */
    private val challengeStore: ChallengeStore,
    private val soundPlayer: SoundPlayer,
    private val tracker: AmplitudeTracker,
    stateReducer: LiveChessGameReducer,
    private val appData: AppData,
    /** The avatar service that [AvatarLoader] asks for the opponent's avatar. */
    internal val avatarService: AvatarService,
    avatarManager: AvatarManager,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    stateMapper: LiveChessStateMapper = LiveChessStateMapper(AndroidTimeProvider),
) : ViewModel() {

    /**
     * All state changes go through dispatch and stateReducer::reduce. The store's actions flow
     * delivers each returned action list to handle().
     */
    val stateStore: ReducerStore<State, Event, List<Action>> = ReducerStore(
        "LiveChessGameViewModel",
        viewModelScope,
        // A finished game from the screen's arguments ("game") shows at once; else the screen waits
        // until the live game (or the challenge that leads to it) arrives.
        // The user's own avatar, as the app holds it (a placeholder figure while it has none).
        avatarManager.avatar.stateOf(AnimatedAvatarState.PlaceholderAvatarState).let { playerAvatar ->
            stateMapper.createGameState(savedStateHandle["game"], null, { BoardMetadata.initial(playerAvatar) }, playerAvatar)
        },
        stateReducer::reduce,
    )

    /**
     * The unlimited buffer means trySend never fails for lack of room. receiveAsFlow hands each
     * emote to a single collector, and emotes queue until the screen collects them.
     */
    private val animationChannel = Channel<Action.Emote>(Channel.UNLIMITED)

    /** The emote animations the screen plays on the avatars. */
    val actions: Flow<Action.Emote> = animationChannel.receiveAsFlow()

    /**
     * Holds at most one running ticker, which startClock and stopClock guard.
     */
    private var clockJob: Job? = null
    /**
     * Holds the single pending auto-dismiss of the settings popup.
     */
    private var settingsDismissJob: Job? = null

    init {
        // The username and the confirm-move and sound settings are read from appData at each
        // update, so a changed setting applies from the next game update onward.
        liveHelper.gameFlow
            .onEach {
                stateStore.dispatch(
                    Event.GameUpdated(it.toGameEvent(), appData.username, appData.isShowSubmitMoveLive, appData.isSoundsEnabled),
                )
            }
            .launchIn(viewModelScope)
        // combine emits nothing until both the challenge state and the friends list have emitted
        // once. After that it emits on each change of either one.
        challengeStore.observeState()
            .combine(liveHelper.liveEventsToUiListener.onlineFriendsFlow) { challenges, friends ->
                Event.SeekChanged(challenges, friends)
            }
            .onEach { stateStore.dispatch(it) }
            .launchIn(viewModelScope)
        // Taken on the live thread as each state is set: the logout that follows "another client entered" at
        // once would otherwise replace it before the main thread reads it, and the prompt would not show.
        liveHelper.liveEventsToUiListener.liveConnectionStateFlow
            .onEach { stateStore.dispatch(Event.ConnectionChanged(it.toConnectionState())) }
            .launchIn(viewModelScope + Dispatchers.Unconfined)
        // The actions in each list run in order on the view model's scope.
        stateStore.actions
            .onEach { actions -> actions.forEach { handle(it) } }
            .launchIn(viewModelScope)
    }

    fun onEvent(event: Event) {
        stateStore.dispatch(event)
    }

    /**
     * resume and suspend only send events, and the reducer decides whether to answer with
     * StartClock or StopClock.
     */
    fun resume() {
        stateStore.dispatch(Event.ResumeClock)
    }

    fun suspend() {
        stateStore.dispatch(Event.PauseClock)
    }

    /**
     * Returns null in any state other than InGameState, so game actions such as a move, a draw or
     * a resignation do nothing there.
     */
    private fun currentGame(): LiveGame? = (stateStore.state.value as? State.InGameState)?.game

    private fun handle(action: Action) {
        when (action) {
            is Action.SubmitMove -> currentGame()?.let {
                // The move count is the one the game holds when the action runs, not when the move
                // was made.
                liveHelper.makeMove(it, action.move, it.moveCount)
            }
            Action.OfferDraw -> currentGame()?.let { liveHelper.offerDraw(it) }
            // Accepting an offer is offering a draw back.
            Action.AcceptDraw -> currentGame()?.let { liveHelper.offerDraw(it) }
            Action.DeclineDraw -> currentGame()?.let { liveHelper.declineDraw(it) }
            Action.Resign -> currentGame()?.let { liveHelper.resign(it) }
            Action.LeaveGame -> currentGame()?.let { liveHelper.exitGame(it) }
            Action.CancelSeek -> challengeStore.cancelChallenge()
            Action.DismissChallenge -> challengeStore.dismissChallenge()
            is Action.SendRematch -> challengeStore.sendNewChallenge(action.challenge)
            Action.StartNewGame -> router.navigateBackToChallenges()
            Action.CloseScreen -> router.popBackStack()
            Action.StartClock -> startClock()
            Action.StopClock -> stopClock()
            Action.PlayLowTimeSound -> soundPlayer.playTenSeconds()
            Action.PlayGameEndSound -> soundPlayer.playGameEnd()
            is Action.GameStarted -> soundPlayer.playGameStart()
            is Action.UpdateRating -> appData.userBlitzRating = action.rating
            is Action.AnalyticsEvent -> tracker.trackEvent(action.event)
            is Action.ToggleSoundEffects -> appData.isSoundsEnabled = action.enabled
            Action.ScheduleSettingsDismiss -> {
                // Cancelling the earlier job means repeated requests dismiss only once, 160 ms
                // after the last request.
                settingsDismissJob?.cancel()
                settingsDismissJob = viewModelScope.launch {
                    delay(SETTINGS_DISMISS_DELAY_MS)
                    stateStore.dispatch(Event.SettingsDismissed)
                }
            }
            is Action.Emote -> animationChannel.trySend(action)
            // Logging in again starts live as the live screens' starter does (LiveServiceStarterImpl).
            Action.ReLogin -> router.onActivity { LiveChessFallbackService(liveHelper).start(it, null) }
            is Action.LoadAvatar -> viewModelScope.launch { AvatarLoader(this@LiveChessGameViewModel, action.username).load() }
            // This view model is given no theme or bot-chat source.
            Action.ThemesConfirmed,
            is Action.FetchBotChat,
            is Action.GameEnded,
            -> Unit
        }
    }

    private fun startClock() {
        // Starting twice does not add a second ticker.
        if (clockJob?.isActive == true) return
        clockJob = viewModelScope.launch {
            // The loop ends only through stopClock or the clearing of viewModelScope, and it
            // dispatches ten ClockTick events per second.
            while (true) {
                delay(CLOCK_TICK_MS)
                stateStore.dispatch(Event.ClockTick)
            }
        }
    }

    private fun stopClock() {
        // Setting the job to null lets the next startClock launch a new ticker.
        clockJob?.cancel()
        clockJob = null
    }

    /** A move the user sent and the server has not counted yet leaves the game unchanged. */
    private fun LiveChessGameState.toGameEvent(): LiveGameEvent = when (this) {
        // No game maps to NoGame. A started game and an active game both map to Updated.
        LiveChessGameState.Idle -> LiveGameEvent.NoGame
        is LiveChessGameState.Playing.GameOver -> LiveGameEvent.GameChanged.Ended(game)
        is LiveChessGameState.Playing.PendingMove -> LiveGameEvent.GameChanged.Unchanged(game)
        is LiveChessGameState.Playing.Started,
        is LiveChessGameState.Playing.Active,
        -> LiveGameEvent.GameChanged.Updated(game)
    }

    /**
     * A wrong login token counts as reconnecting, not as a failure. Every
     * ClientConnectionState.Failure maps to the same LiveSessionFailure, whatever its contents.
     */
    private fun ClientConnectionState.toConnectionState(): ConnectionState = when (this) {
        ClientConnectionState.InitiallyConnected, ClientConnectionState.Reconnected -> ConnectionState.Connected
        ClientConnectionState.NewConnectionAttempt -> ConnectionState.Connecting
        ClientConnectionState.ConnectingAfterNetworkError, ClientConnectionState.WrongLoginToken ->
            ConnectionState.Reconnecting
        ClientConnectionState.LoggedOut -> ConnectionState.Disconnected
        ClientConnectionState.Kicked -> ConnectionState.Failure(LiveSessionState.Kicked)
        ClientConnectionState.OtherClientEntered -> ConnectionState.Failure(LiveSessionState.OtherClientEntered)
        is ClientConnectionState.Failure -> ConnectionState.Failure(LiveSessionState.LiveSessionFailure)
    }

    sealed class State {
        abstract val board: BoardMetadata

        /** The controls under the board: move navigation, with settings in play and the result after it. */
        val controls: List<ControlItem>
            get() {
                // Back is enabled once the shown position is past the first one, and forward is
                // enabled whenever the board is not showing the latest position.
                val back = ControlItem.BackButton(board.chessBoard.displayedPositionIndex > 0)
                val forward = ControlItem.ForwardButton(!board.chessBoard.isLatestPosition)
                // ConfirmingMove is tested before InGameState, so confirming a move shows only
                // Cancel and Submit, with no move navigation. The settings button is enabled only
                // in Playing.
                return when (this) {
                    is InGameState.ConfirmingMove -> listOf(
                        ControlItem.CancelButton.INSTANCE,
                        ControlItem.SubmitMoveButton.INSTANCE,
                    )
                    is InGameState -> listOf(ControlItem.SettingsButton(this is InGameState.Playing), back, forward)
                    is GameEndState -> listOf(ControlItem.ShowResultsButton.INSTANCE, back, forward)
                    else -> listOf(back, forward)
                }
            }

        /**
         * Replaces the board and keeps the state's type and other fields. Because this when is an
         * expression over a sealed class, any new State subclass needs a branch here.
         */
        fun withBoard(board: BoardMetadata): State = when (this) {
            is InGameState.PreGame -> copy(board = board)
            is InGameState.Playing -> copy(board = board)
            is InGameState.ConfirmingMove -> copy(board = board)
            is InGameState.Popup -> copy(board = board)
            is ChallengeState.Waiting -> copy(board = board)
            is ChallengeState.Failed -> copy(board = board)
            is GameEndState -> copy(board = board)
            is DisconnectedState -> copy(board = board)
            is LeavingState -> copy(board = board)
        }

        sealed class InGameState : State() {
            abstract val game: LiveGame
            abstract val metadata: GameMetadata

            /**
             * Keeps the subtype and its extra fields, such as PreGame's selection or Popup's
             * popup, while replacing any of the three shared fields.
             */
            fun update(
                game: LiveGame = this.game,
                board: BoardMetadata = this.board,
                metadata: GameMetadata = this.metadata,
            ): InGameState = when (this) {
                is PreGame -> copy(game = game, board = board, metadata = metadata)
                is Playing -> copy(game = game, board = board, metadata = metadata)
                is ConfirmingMove -> copy(game = game, board = board, metadata = metadata)
                is Popup -> copy(game = game, board = board, metadata = metadata)
            }

            /**
             * Any in-game state becomes Popup without remembering its earlier subtype. toPlaying
             * always goes back to Playing.
             */
            fun withPopup(popup: PopupMetadata): Popup = Popup(popup, game, board, metadata)

            fun toPlaying(): Playing = Playing(game, board, metadata)

            data class PreGame(
                override val game: LiveGame,
                override val board: BoardMetadata,
                override val metadata: GameMetadata,
                val selection: Selection,
            ) : InGameState() {
                // Pending lasts until both themes are known. Chosen then records whether the game
                // has been started with them.
                sealed class Selection {
                    data object Pending : Selection()

                    data class Chosen(
                        val chessboardTheme: InGameChessboardTheme,
                        val piecesTheme: InGameBoardPiecesTheme,
                        val started: Boolean,
                    ) : Selection() {
                        companion object {
                            /**
                             * Returns a copy with the same themes and started set to true.
                             */
                            fun markStarted(selection: Chosen): Chosen = selection.copy(started = true)
                        }
                    }
                }
            }

            data class Playing(
                override val game: LiveGame,
                override val board: BoardMetadata,
                override val metadata: GameMetadata,
            ) : InGameState()

            data class ConfirmingMove(
                override val game: LiveGame,
                override val board: BoardMetadata,
                override val metadata: GameMetadata,
            ) : InGameState()

            /**
             * A popup over a running game, holding the game, board and metadata so the game can be
             * restored when the popup closes.
             */
            data class Popup(
                val popup: PopupMetadata,
                override val game: LiveGame,
                override val board: BoardMetadata,
                override val metadata: GameMetadata,
            ) : InGameState()
        }

        /**
         * previousGame holds the finished game's end state while a new challenge is pending, or
         * None when there was no finished game.
         */
        sealed class ChallengeState : State() {
            abstract val previousGame: PreviousGame

            data class Waiting(
                override val board: BoardMetadata,
                val textRes: Int,
                val isChallenge: Boolean,
                val baseTime: Int,
                override val previousGame: PreviousGame,
            ) : ChallengeState()

            data class Failed(
                override val board: BoardMetadata,
                val messageRes: Int,
                override val previousGame: PreviousGame,
            ) : ChallengeState()
        }

        /**
         * endTime, the rematch data, the popup contents and the review request together describe a
         * finished game. popupVisible and popupExpanded control the result popup.
         */
        data class GameEndState(
            override val board: BoardMetadata,
            val endTime: Long,
            val rematchData: RematchData,
            val popupData: GameEndPopupData,
            val reviewRequest: GameReviewRequest,
            val popupVisible: Boolean,
            val popupExpanded: Boolean,
        ) : State()

        /**
         * disconnectedAt records when the connection was lost. prompt chooses which message, if
         * any, is shown.
         */
        data class DisconnectedState(
            override val board: BoardMetadata,
            val prompt: ConnectionPrompt,
            val disconnectedAt: Long,
        ) : State()

        data class LeavingState(
            override val board: BoardMetadata,
            val awaitingGame: Boolean,
            val awaitingSeek: Boolean,
        ) : State() {
            /**
             * True only when neither a game nor a seek is awaited. For example, awaitingGame=false
             * with awaitingSeek=true gives false.
             */
            val readyToClose: Boolean
                get() = !awaitingGame && !awaitingSeek
        }
    }

    /** The board and both player slots: whitePlayer holds the opponent, blackPlayer the user. */
    data class BoardMetadata(
        val startPosition: StandardPosition,
        val chessBoard: ChessBoardState,
        val history: HistoryMetadata,
        val interactive: Boolean,
        val sideFilter: SideFilter,
        val boardFlipped: Boolean,
        val whitePlayer: GamePlayerInfo,
        val blackPlayer: GamePlayerInfo,
        val feedback: Map<Int, OverboardFeedbackList>,
        val worldTheme: ThemedBackground? = null,
    ) {
        companion object {
            /**
             * The slot names do not fix colors. The opponent slot starts as black and the user's
             * slot as white, both with empty names, on a non-interactive board at the standard
             * start position. Only the user's slot gets an avatar.
             */
            fun initial(playerAvatar: AnimatedAvatarState = AnimatedAvatarState.NoAvatarState): BoardMetadata {
                val position = startPosition
                return BoardMetadata(
                    startPosition = position,
                    chessBoard = ChessBoardState(position),
                    history = HistoryMetadata(),
                    interactive = false,
                    sideFilter = SideFilter.NONE,
                    boardFlipped = false,
                    whitePlayer = GamePlayerInfo(PlayerInfo(""), color = Color2.BLACK),
                    blackPlayer = GamePlayerInfo(PlayerInfo(""), color = Color2.WHITE, animatedAvatarState = playerAvatar),
                    feedback = emptyMap(),
                )
            }
        }
    }

    /**
     * Per-game settings and flags, rebuilt by the reducer from GameUpdated events and user
     * actions.
     */
    data class GameMetadata(
        val username: String,
        val confirmMoves: Boolean,
        val drawOfferedByMe: Boolean,
        val canResign: Boolean,
        val drawOfferedByOpponent: Boolean,
        val soundEnabled: Boolean,
        val isKid: Boolean,
        val lastMoveTime: LastMoveTime,
        val lowTimeWarned: Boolean,
        val chessboardTheme: InGameChessboardTheme?,
        val piecesTheme: InGameBoardPiecesTheme?,
        val joinedInProgress: Boolean,
    )

    /**
     * Pairs a move count with the time it was recorded.
     */
    data class LastMoveTime(val moveCount: Int, val timestamp: Long)

    /** What a finished game needs for a rematch; written inline by LiveChessSavedStateData. */
    data class RematchData(
        val baseTime: Int,
        val gameId: Long,
        val category: String,
        val isOpponentComputer: Boolean,
    ) : Parcelable {
        /**
         * Field order is baseTime, gameId, category, then the flag as 1 or 0. createFromParcel
         * must read them in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(baseTime)
            parcel.writeLong(gameId)
            parcel.writeString(category)
            parcel.writeInt(if (isOpponentComputer) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RematchData> {
                // Any non-zero int reads back as true. A null category string would throw here.
                override fun createFromParcel(parcel: Parcel) = RematchData(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                )

                override fun newArray(size: Int) = arrayOfNulls<RematchData>(size)
            }
        }
    }

    /**
     * Either the ended game's end state or None.
     */
    sealed class PreviousGame {
        data class Ended(val state: State.GameEndState) : PreviousGame()

        data object None : PreviousGame()
    }

    /**
     * The dialogs an in-game state can show. Settings carries the list of board settings it
     * offers.
     */
    sealed class PopupMetadata {
        data object Exit : PopupMetadata()
        data object OfferDraw : PopupMetadata()
        data object Resign : PopupMetadata()
        data object ConnectionLost : PopupMetadata()
        data class Settings(val settings: List<BoardSetting>) : PopupMetadata()
    }

    /**
     * None shows nothing, AnotherLoginDetected shows the other-login prompt, and Error shows the
     * given message.
     */
    sealed class ConnectionPrompt {
        data object None : ConnectionPrompt()
        data object AnotherLoginDetected : ConnectionPrompt()
        data class Error(val message: StringResource) : ConnectionPrompt()
    }

    /**
     * Everything the reducer can receive, whether from the live client, the challenge store,
     * timers or the screen.
     */
    sealed class Event {
        data class WorldThemeChanged(val theme: WorldBackground?) : Event()
        data class OpponentLoaded(val opponent: GamePlayerInfo) : Event()
        data class GameUpdated(
            val update: LiveGameEvent,
            val username: String,
            val confirmMoves: Boolean,
            val soundEnabled: Boolean,
        ) : Event()
        data class ConnectionChanged(val connection: ConnectionState) : Event()
        /**
         * seekEvent is the challenge store's state, a different type from State.ChallengeState
         * above.
         */
        data class SeekChanged(val seekEvent: com.cydario.live.model.ChallengeState, val friends: List<Friend>) : Event()
        data class BoardUpdated(val chessBoard: ChessBoardState) : Event()
        data class ControlClicked(val item: ControlItem) : Event()
        data class SettingSelected(val setting: BoardSetting) : Event()
        data class RewardsUpdated(val balance: RewardsBalance, val gameId: Long) : Event()
        data class PopupClosed(val popup: PopupMetadata) : Event()
        data class AvatarLoaded(val username: String, val avatar: api.avatar.Avatar) : Event()
        data class AvatarTapped(val isOpponent: Boolean) : Event()
        data class UserInfoUpdate(
            val chessboardTheme: InGameChessboardTheme,
            val piecesTheme: InGameBoardPiecesTheme,
        ) : Event()
        /**
         * An emote trigger arriving from the bot chat model.
         */
        data class EmoteReceived(val emote: com.cydario.compengine.model.BotChatTrigger) : Event()
        data object NewGameClicked : Event()
        data object RematchClicked : Event()
        data object SettingsDismissed : Event()
        data object ExitRequested : Event()
        data object AcceptDrawClicked : Event()
        data object DeclineDrawClicked : Event()
        data object OfferDrawConfirmed : Event()
        data object ResignConfirmed : Event()
        data object ExitConfirmed : Event()
        data object ClockTick : Event()
        data object ResumeClock : Event()
        data object PauseClock : Event()
        data object ChallengeErrorDismissed : Event()
        data object BackPressed : Event()
        data object ConnectionPromptConfirmed : Event()
        data object ConnectionPromptDismissed : Event()
        data object GameEndPopupClosed : Event()
        data object ThemeSelectionSkipped : Event()
    }

    /**
     * Everything the reducer can ask handle() to do. Some of these actions are deliberately left
     * without effect there.
     */
    sealed class Action {
        data class SubmitMove(val move: String, val kingSquareIndex: Int) : Action()
        data class FetchBotChat(val event: BotChatEvent) : Action()
        data class ToggleSoundEffects(val enabled: Boolean) : Action()
        data class LoadAvatar(val username: String) : Action()
        data class AnalyticsEvent(val event: TrackedEvent) : Action()
        data class GameEnded(val gameId: Long, val result: GameResult2?) : Action()
        data class UpdateRating(val rating: Int) : Action()
        data class GameStarted(val opponentName: String) : Action()
        data class SendRematch(val challenge: ChallengeType.Rematch) : Action()

        /**
         * The subtype chooses which avatar plays the animation: the user's or the opponent's.
         */
        sealed class Emote : Action() {
            abstract val trigger: AvatarTrigger

            data class Player(override val trigger: AvatarTrigger) : Emote()
            data class Opponent(override val trigger: AvatarTrigger) : Emote()
        }

        data object StartClock : Action()
        data object StopClock : Action()
        data object ThemesConfirmed : Action()
        data object ScheduleSettingsDismiss : Action()
        data object CancelSeek : Action()
        data object CloseScreen : Action()
        data object PlayLowTimeSound : Action()
        data object OfferDraw : Action()
        data object AcceptDraw : Action()
        data object DeclineDraw : Action()
        data object LeaveGame : Action()
        data object ReLogin : Action()
        data object Resign : Action()
        data object DismissChallenge : Action()
        data object PlayGameEndSound : Action()
        data object StartNewGame : Action()
    }

    private companion object {
        /**
         * Clock tick period of 100 ms, which gives ten ticks per second.
         */
        const val CLOCK_TICK_MS = 100L
        /**
         * Delay before a scheduled SettingsDismissed event is dispatched.
         */
        const val SETTINGS_DISMISS_DELAY_MS = 160L
    }
}
