/*
 * Holds the time-control sheet's state in an Orbit container and routes sheet, connection and
 * friend-presence events through dispatchEvent into intents. When the container starts, initialize
 * subscribes to the live connection state and, only in Friend play mode, to that friend's presence
 * taken from the friends store. Both subscriptions feed their updates back into dispatchEvent.
 * resolveTimeMode chooses Slow or Fast from the current state. throwableToState turns a Throwable
 * into an error popup and falls back to a generic error string when the Throwable has no message.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.live.client.user.User
import com.cydario.api.v1.SlowChessService
import com.cydario.live.challenge.ChallengeStore
import com.cydario.live.client.LccRepository
import com.cydario.live.friends.LccFriendsFlow
import com.cydario.live.friends.LccFriendsStore
import com.cydario.live.model.ConnectionState
import com.cydario.live.model.FriendsState
import com.cydario.navigation.AppNavigator
import com.cydario.play.timecontrol.model.GameMode
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlMode
import com.cydario.play.timecontrol.model.TimeControlPreferences
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.slowchess.navigation.SlowChessNavigator
import com.cydario.utils.chess.PresenceStatus
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils_ui.StringResource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.viewmodel.container

/**
 * The time-control sheet's state holder: events from the sheet go through dispatchEvent to the
 * handlers beside this file; the only side effect is TimeControlAction.Dismiss.
 */
@HiltViewModel(assistedFactory = TimeControlViewModel.Factory::class)
internal class TimeControlViewModel @AssistedInject constructor(
    userDataStorage: UserProfile,
    val navigator: AppNavigator,
    val slowChessNavigator: SlowChessNavigator,
    val liveService: ChallengeStore,
    val connection: LccRepository,
    private val lccFriendsStore: LccFriendsStore,
    val slowChessService: SlowChessService,
    val timePreferences: TimeControlPreferences,
    @Assisted val mode: PlayMode,
) : ViewModel(), ContainerHost<TimeControlState, TimeControlAction> {

    /**
     * The sheet starts in Slow time mode, disconnected, with the sheet and picker closed and no
     * popup; the trailing block is the container's onCreate, which calls initialize to start the
     * subscriptions.
     */
    override val container = container<TimeControlState, TimeControlAction>(
        initialState = TimeControlState(
            mode = mode,
            gameMode = GameMode.VS_KID,
            timeMode = TimeControlMode.Slow.INSTANCE,
            timePickerOpen = false,
            sheetVisible = false,
            connectionState = ConnectionState.Disconnected,
            popupMetadata = PopupMetadata.None,
            userType = userDataStorage.userType,
        )
    ) { initialize() }

    /**
     * Read-only view of the container state for the sheet to render.
     */
    val state: StateFlow<TimeControlState>
        get() = container.stateFlow

    companion object {
        // Fast games need a live connection and an online friend, or a kid account in Play mode.
        @JvmStatic
        fun resolveTimeMode(
            viewModel: TimeControlViewModel,
            state: TimeControlState,
            backupTime: Int,
        ): TimeControlMode = when {
            // Example: Fast with Connected in Friend mode, where the friend's indicator is BUSY,
            // falls to Slow; a connection that is not Connected is enough to force Slow in any
            // play mode.
            state.timeMode is TimeControlMode.Fast && (state.connectionState != ConnectionState.Connected || when(val mode = state.mode) {
                is PlayMode.Friend -> mode.onlineIndicator != PresenceStatus.ONLINE
                PlayMode.Play -> !state.isKid
            })-> TimeControlMode.Slow.INSTANCE
            // Example: Slow, Connected, Play mode, isKid true and backupTime 10 gives Fast(10);
            // the new Fast value always takes backupTime, and any state matching neither branch,
            // such as Slow while disconnected, is returned unchanged.
            state.timeMode is TimeControlMode.Slow && (state.connectionState == ConnectionState.Connected && when(val mode = state.mode) {
                is PlayMode.Friend -> mode.onlineIndicator == PresenceStatus.ONLINE
                PlayMode.Play -> state.isKid
            }) -> TimeControlMode.Fast(backupTime)
            else -> state.timeMode
        }
    }

    /**
     * Cold flow that reduces each friends-list snapshot to the presence of the one friend named in
     * the view model's Friend mode.
     */
    class OnlineStatusFlow(
        private val upstream: LccFriendsFlow,
        private val viewModel: TimeControlViewModel,
    ) : Flow<PresenceStatus> {

        /**
         * Each collection subscribes to upstream again and wraps the downstream collector in a
         * fresh OnlineStatusCollector, so separate collections share no state.
         */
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
                // The cast throws unless mode is PlayMode.Friend, and initialize builds this flow
                // only in that mode; if the list holds duplicate usernames, the first match wins.
                val friend = value.friends.firstOrNull {
                    it.user.username == (viewModel.mode as PlayMode.Friend).friend
                }
                // A friend missing from the list gives null and so NONE, as does any status other
                // than ONLINE or PLAYING.
                val status: PresenceStatus = when(friend?.status) {
                    User.UserStatus.ONLINE -> PresenceStatus.ONLINE
                    User.UserStatus.PLAYING -> PresenceStatus.BUSY
                    else -> PresenceStatus.NONE
                }
                collector.emit(status)
            }
        }
    }

    fun dispatchEvent(event: TimeControlEvent) {
        // Every event, including the ones fed back from the flows in initialize, is handled inside
        // an Orbit intent, so reduce and the handlers work against the container's current state.
        intent {
            when (event) {
                TimeControlEvent.OnOpened -> handleOpened()
                is TimeControlEvent.OnConnectionStateUpdated -> handleMode(event, this@TimeControlViewModel)
                is TimeControlEvent.OnFriendStatusUpdated -> handleTimeControlSelected(event, this@TimeControlViewModel)
                is TimeControlEvent.OnGameModeSelected -> handleFirst(event)
                // Opening the picker as an adult in Play mode also raises the parent disclaimer.
                TimeControlEvent.OnTimePickerClick -> reduce(TimeControlActions())
                is TimeControlEvent.OnTimeModeSelected -> handleDelayed(event, this@TimeControlViewModel)
                TimeControlEvent.OnDismissTimePicker -> closeTimePicker()
                // Handlers given this@TimeControlViewModel can reach its navigators and services;
                // the others work from the intent context alone.
                TimeControlEvent.OnStartClicked -> handleStart(this@TimeControlViewModel)
                TimeControlEvent.OnDismissed -> handleDismissed(this@TimeControlViewModel)
                TimeControlEvent.OnAdultDisclaimerGoToFriends -> handleGoToFriends(this@TimeControlViewModel)
                TimeControlEvent.OnPopupDismissed -> handlePopupDismissed()
                TimeControlEvent.OnReconnectClicked -> handleReconnect(this@TimeControlViewModel)
            }
        }
    }

    /**
     * Both subscriptions are launched in viewModelScope and stop when the view model is cleared;
     * the connection subscription starts in every mode.
     */
    private fun initialize() {
        connection.getStateFlow().onEach {
            dispatchEvent(TimeControlEvent.OnConnectionStateUpdated(it))
        }.launchIn(viewModelScope)
        if (mode is PlayMode.Friend) {
            // distinctUntilChanged drops friends-list updates that leave this friend's presence
            // unchanged, so OnFriendStatusUpdated is dispatched only when the presence actually
            // changes.
            val onlineStatus = OnlineStatusFlow(lccFriendsStore.states(), this).distinctUntilChanged()
            onlineStatus.onEach {
                dispatchEvent(TimeControlEvent.OnFriendStatusUpdated(it))
            }.launchIn(viewModelScope)
        }
    }

    interface TimeControlViewModelFactory {

        fun create(mode: PlayMode): TimeControlViewModel
    }

    /**
     * Hilt generates this factory: callers pass only the PlayMode, and the other constructor
     * arguments are injected. Because it extends TimeControlViewModelFactory, it can be used
     * wherever that interface is expected.
     */
    @AssistedFactory
    interface Factory : TimeControlViewModelFactory {
        override fun create(mode: PlayMode): TimeControlViewModel
    }
}

/**
 * A failed challenge request shows its message in the error popup.
 */
internal fun IntentContext<TimeControlState>.throwableToState(
    viewModel: TimeControlViewModel,
    throwable: Throwable,
): TimeControlState = state.copy(
    popupMetadata = PopupMetadata.Error(
        throwable.message?.let { StringResource.ofText(it) } ?: StringResource.ofId(R.string.error),
    ),
)
