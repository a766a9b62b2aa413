package com.cydario.play.timecontrol.presentation

import androidx.lifecycle.viewModelScope
import com.dorvolio.live.client.user.User
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.v1.SlowChessService
import com.cydario.live.ServerRestartDelay
import com.cydario.live.challenge.ChallengeStore
import com.cydario.live.client.LccRepository
import com.cydario.live.friends.LccFriendsFlow
import com.cydario.live.friends.LccFriendsStore
import com.cydario.live.model.ConnectionState
import com.cydario.live.model.FriendsState
import com.cydario.navigation.AppRouter
import com.cydario.play.timecontrol.model.GameMode
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlMode
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.utils.chess.PresenceStatus
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils_ui.mvi.CKViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class TimeControlViewModel @AssistedInject constructor(
    userDataStorage: UserProfile,
    private val appRouter: AppRouter,
    private val challengeStore: ChallengeStore,
    private val liveChessStorage: ServerRestartDelay,
    private val liveStateStore: LccRepository,
    private val lccFriendsStore: LccFriendsStore,
    private val slowChessService: SlowChessService,
    private val serverErrorExtractor: ServerErrorExtractor,
    @Assisted val mode: PlayMode,
) : CKViewModel<TimeControlState, TimeControlEvent, Unit>(
    initialState = TimeControlState(
        mode = mode,
        gameMode = GameMode.VS_KID,
        time = TimeControlMode.Slow,
        isTimeSelectorVisible = false,
        isOnlineIndicatorClickDisabled = false,
        connectionState = ConnectionState.Disconnected,
        popup = PopupMetadata.None,
        userType = userDataStorage.getUserType(),
    )
) {

    /**
     * Handlers are extensions on SimpleSyntax inside the companion and have no instance access, so
     * dependencies are reached through the viewModel argument.
     */
    companion object Reducer {
        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleOpenedSuspend() {
            // Opening the screen always starts with the picker closed and no popup, whatever was
            // left from before.
            reduce { state.copy(isTimeSelectorVisible = false, popup = PopupMetadata.None) }
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleFirstSuspend(
            event : TimeControlEvent.OnGameModeSelected,
        ) {
            reduce { state.copy(gameMode = event.gameMode) }
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.openTimePickerAction() {
            reduce { state.copy(isTimeSelectorVisible = true) }
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleDelayedSuspend(
            event: TimeControlEvent.OnTimeModeSelected,
            viewModel: TimeControlViewModel,
        ) {
            // The picked mode goes through the same rules as connection and presence changes, so
            // it can be replaced. backupTime is the time before the pick, used if a Slow pick is
            // turned into Fast.
            val time = resolveTimeMode(
                viewModel = viewModel,
                state = state.copy(time = event.time),
                backupTime = state.time.time,
            )
            reduce { state.copy(time = time, isTimeSelectorVisible = false) }
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.closeTimePickerSuspend() {
            reduce { state.copy(isTimeSelectorVisible = false) }
        }

        /**
         * Everything here runs inside runCatching. A failed consume, a null body (the !! throws)
         * or the null opponent branch all end in onFailure. Both outcomes re-enable the online
         * indicator, so it never stays disabled.
         */
        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleStartSuspend(viewModel: TimeControlViewModel) = runCatching {
            reduce { state.copy(isTimeSelectorVisible = false) }
            when (val mode: PlayMode = state.mode) {
                is PlayMode.Friend -> {
                    // Only Friend mode locks the indicator while the request is in flight.
                    reduce { state.copy(isOnlineIndicatorClickDisabled = true) }
                    // The pending challenge must be consumed before a new one is requested.
                    // completeOrThrow aborts the start on failure, before any network call.
                    viewModel.challengeStore.consume(false).completeOrThrow()
                    val response = viewModel.slowChessService.challenge(
                        playWithFriend = true,
                        gameVariant = state.gameMode.variant,
                        timeMode = state.time.timeModeFormat,
                        time = state.time.time,
                        friendId = mode.userId,
                        isKidsChallenge = null, // irrelevant for Friend challenge
                    ).body()!!
                    // Kid opponents lead straight to the loading screen. Adult opponents get a
                    // disclaimer popup with the server's message and no navigation.
                    when(response.opponentState) {
                        is PlayerState.Kid -> viewModel.appRouter.openFriendChallengeLoadingScreen(
                            isChallengeUid = false,
                            challengeId = response.challengeId,
                            isPlay = false,
                            isMyTurn = response.opponentState.isColorBlack,
                            title = "",
                            movesLeftUntilTakingBreak = null,
                        )

                        is PlayerState.Adult -> {
                            reduce {
                                state.copy(
                                    popup = PopupMetadata.AdultDisclaimer(
                                        prompt = viewModel.serverErrorExtractor.getErrorMessage(response),
                                    ),
                                    isTimeSelectorVisible = false,
                                    isOnlineIndicatorClickDisabled = false,
                                )
                            }
                        }

                        // The throw is caught by the surrounding runCatching and only reaches
                        // onFailure.
                        null -> {
                            error("SlowChess challenge returns 200 OK but empty body")
                        }
                    }
                }

                PlayMode.Play -> {
                    viewModel.challengeStore.consume(false).completeOrThrow()
                    val response = viewModel.slowChessService.challenge(
                        playWithFriend = false,
                        gameVariant = state.gameMode.variant,
                        timeMode = state.time.timeModeFormat,
                        time = state.time.time,
                        isKidsChallenge = state.isKid,
                        friendId = null,
                    ).body()!!
                    when(response.opponentState) {
                        is PlayerState.Kid -> {
                            viewModel.appRouter.openFriendChallengeLoadingScreen(
                                isChallengeUid = false,
                                challengeId = response.challengeId,
                                isPlay = false,
                                isMyTurn = response.opponentState.isColorBlack,
                                title = "",
                                movesLeftUntilTakingBreak = null,
                            )
                        }
                        is PlayerState.Adult -> {
                            reduce {
                                state.copy(
                                    isTimeSelectorVisible = false,
                                    popup = PopupMetadata.AdultDisclaimer(
                                        prompt = viewModel.serverErrorExtractor.getErrorMessage(response),
                                    )
                                )
                            }
                        }

                        null -> error("SlowChess challenge returns 200 OK but empty body")
                    }
                }
            }
        }.onSuccess {
            reduce { state.copy(isOnlineIndicatorClickDisabled = false) }
        }.onFailure {
            reduce { state.copy(isOnlineIndicatorClickDisabled = false) }
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleDismissedSuspend(viewModel: TimeControlViewModel) {
            viewModel.appRouter.popTimeControlScreen(false)
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleGoToFriendsSuspend(viewModel: TimeControlViewModel) {
            viewModel.appRouter.popToLiveGames()
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.handlePopupDismissedSuspend() {
            reduce { state.copy(popup = PopupMetadata.None) }
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleReconnectSuspend(viewModel: TimeControlViewModel) {
            viewModel.liveStateStore.connect()
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleTimeControlSelected(
            event: TimeControlEvent.OnFriendStatusUpdated,
            viewModel: TimeControlViewModel,
        ) {
            reduce {
                // This cast throws for Play mode. The event is only sent from initialize when mode
                // is PlayMode.Friend.
                val friendState = (state.mode as PlayMode.Friend)
                val newState = state.copy(
                    mode = friendState.copy(
                        onlineIndicator = event.status
                    )
                )
                // Time is resolved against the state that already has the new presence, so a
                // friend going offline downgrades Fast in the same reduce.
                newState.copy(
                    time = resolveTimeMode(
                        viewModel = viewModel,
                        state = newState,
                        backupTime = newState.time.time,
                    )
                )
            }
        }

        private suspend fun SimpleSyntax<TimeControlState, Unit>.handleModeSuspend(
            event: TimeControlEvent.OnConnectionStateUpdated,
            viewModel: TimeControlViewModel,
        ) {
            reduce {
                val newConnectionState = event.state
                // Resolves against the incoming connection state before it is stored, so
                // connection and time change together in one reduce.
                val newTimeModeState = resolveTimeMode(
                    viewModel = viewModel,
                    state = state.copy(connectionState = newConnectionState),
                    backupTime = state.time.time,
                )

                state.copy(
                    connectionState = newConnectionState,
                    time = newTimeModeState,
                )
            }
        }

        // Fast games need a live connection and an online friend, or a kid account in Play mode.
        private fun resolveTimeMode(
            viewModel: TimeControlViewModel,
            state: TimeControlState,
            backupTime: Int,
        ): TimeControlMode = when {
            // A Fast selection falls back to Slow when the live connection is down, the friend is
            // not ONLINE (BUSY and NONE count as offline), or, in Play mode, the account is not a
            // kid.
            state.time is TimeControlMode.Fast && (state.connectionState != ConnectionState.Connected || when(val mode = state.mode) {
                is PlayMode.Friend -> mode.onlineIndicator != PresenceStatus.ONLINE
                PlayMode.Play -> !state.isKid
            })-> TimeControlMode.Slow
            // The reverse rule: Slow becomes Fast only when all of those hold, and the Fast
            // duration comes from backupTime rather than the Slow value.
            state.time is TimeControlMode.Slow && (state.connectionState == ConnectionState.Connected && when(val mode = state.mode) {
                is PlayMode.Friend -> mode.onlineIndicator == PresenceStatus.ONLINE
                PlayMode.Play -> state.isKid
            }) -> TimeControlMode.Fast(backupTime)
            else -> state.time
        }
    }

    /**
     * Narrows the whole friends state to the presence of the single friend in mode. Only valid
     * when mode is PlayMode.Friend, because the collector casts it.
     */
    class OnlineStatusFlow(
        private val upstream: LccFriendsFlow,
        private val viewModel: TimeControlViewModel,
    ) : Flow<PresenceStatus> {

        override suspend fun collect(collector: FlowCollector<PresenceStatus>) {
            upstream.collect(
                OnlineStatusCollector(collector, viewModel)
            )
        }

        internal class OnlineStatusCollector(
            private val collector: FlowCollector<PresenceStatus>,
            private val viewModel: TimeControlViewModel,
        ) : FlowCollector<FriendsState> {

            override suspend fun emit(value: FriendsState) {
                val friend = value.friends.firstOrNull {
                    it.user.id == (viewModel.mode as PlayMode.Friend).userId
                }
                // A friend missing from the list maps to NONE. PLAYING maps to BUSY, which the
                // time rules treat as not online.
                val status: PresenceStatus = when(friend?.status) {
                    User.UserStatus.ONLINE -> PresenceStatus.ONLINE
                    User.UserStatus.PLAYING -> PresenceStatus.BUSY
                    else -> PresenceStatus.NONE
                }
                collector.emit(status)
            }
        }
    }

    override fun handleEvent(event: TimeControlEvent) = when (event) {
        TimeControlEvent.OnOpened -> intent { handleOpenedSuspend() }
        is TimeControlEvent.OnConnectionStateUpdated -> intent { handleModeSuspend(event, this@TimeControlViewModel) }
        is TimeControlEvent.OnFriendStatusUpdated -> intent { handleTimeControlSelected(event, this@TimeControlViewModel) }
        is TimeControlEvent.OnGameModeSelected -> intent { handleFirstSuspend(event) }
        TimeControlEvent.OnOpenTimePicker -> intent { openTimePickerAction() }
        is TimeControlEvent.OnTimeModeSelected -> intent { handleDelayedSuspend(event, this@TimeControlViewModel) }
        TimeControlEvent.OnCloseTimePicker -> intent { closeTimePickerSuspend() }
        TimeControlEvent.OnStartClicked -> intent { handleStartSuspend(this@TimeControlViewModel) }
        TimeControlEvent.OnDismissed -> intent { handleDismissedSuspend(this@TimeControlViewModel) }
        TimeControlEvent.OnGoToFriends -> intent { handleGoToFriendsSuspend(this@TimeControlViewModel) }
        TimeControlEvent.OnPopupDismissed -> intent { handlePopupDismissedSuspend() }
        TimeControlEvent.OnReconnect -> intent { handleReconnectSuspend(this@TimeControlViewModel) }
    }

    override fun initialize() {
        // Every connection state, including the first one emitted, becomes an event, so the
        // Fast/Slow rules are applied as soon as the screen starts.
        liveStateStore.stateFlow.onEach {
            onEvent(TimeControlEvent.OnConnectionStateUpdated(it))
        }.launchIn(viewModelScope)
        if (mode is PlayMode.Friend) {
            // distinctUntilChanged stops friends-list updates that leave this friend's status
            // unchanged from re-running time resolution.
            val onlineStatus = OnlineStatusFlow(lccFriendsStore.states(), this).distinctUntilChanged()
            onlineStatus.onEach {
                onEvent(TimeControlEvent.OnFriendStatusUpdated(it))
            }.launchIn(viewModelScope)
        }
    }

    /**
     * mode is supplied at creation through assisted injection and is also fixed into the initial
     * state.
     */
    interface TimeControlViewModelFactory {

        fun create(mode: PlayMode): TimeControlViewModel
    }
}
