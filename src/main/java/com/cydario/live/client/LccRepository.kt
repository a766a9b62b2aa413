/*
 * Wires the live client's listeners to stores and runs the connection state machine. Connection
 * callbacks become LiveEvent2 values in a StateStore whose reducer is LccStateMachine. Each action
 * in the resulting batches is handed, in order, to StateChangeHandler together with this
 * repository. Feature listeners skip the state machine and dispatch straight to their own stores.
 * States are also collected and passed to LccStateStoreCollector, and getStateFlow exposes them
 * through MappedStateFlow as ConnectionState.
 */
package com.cydario.live.client

import com.cydario.api.internal.UserAgentProvider
import com.cydario.api.v1.UserService
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.live.AnnouncementStore
import com.cydario.live.challenge.ChallengeStore
import com.cydario.live.challenge.LccChallengeListener
import com.cydario.live.friends.LccFriendsListener
import com.cydario.live.friends.LccFriendsStore
import com.cydario.live.game.LccGameListener
import com.cydario.live.game.LccGameStore
import com.cydario.live.model.ConnectionState
import com.cydario.live.model.LiveClientAction
import com.cydario.live.model.LiveEvent2
import com.cydario.live.model.LiveSessionState2
import com.cydario.logging.Log2
import com.cydario.utils.StateStore
import com.cydario.utils.interfaces.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LccRepository(
    private val scope: CoroutineScope,
    reducer: LccStateMachine,
    internal val userService: UserService,
    apiStore: ApiHostStore,
    internal val apiUserAgentProvider: UserAgentProvider,
    internal val friendsStore: LccFriendsStore,
    internal val challengeStore: ChallengeStore,
    internal val gameStore: LccGameStore,
    private val announcementStore: AnnouncementStore,
    private val userDataStorage: UserProfile,
) {
    /**
     * Starts as Disconnected. ReduceFunction adapts LccStateMachine to the reducer shape,
     * returning the next state plus a list of actions for each event.
     */
    internal val stateStore = StateStore<LiveSessionState2, LiveEvent2, List<LiveClientAction>>(
        logTag = "LccStateStore",
        scope = scope,
        initialState = LiveSessionState2.Disconnected,
        reducer = ReduceFunction(reducer),
    )
    /**
     * Holds the one delayed job started by restartJob. It is null when none has been started or
     * after cancellation.
     */
    private var activeJob: Job? = null
    private val stateFlow = MappedStateFlow(stateStore.state)

    /**
     * Only this listener feeds the state machine. The friends, challenge, game and announcement
     * listeners below send to their own stores, and the chat listener dispatches nothing.
     */
    internal val connectionListener = LccConnectionListener { event -> stateStore.dispatchEvent(event) }
    internal val chatListener = LccChatListener()
    internal val friendsListener = LccFriendsListener { event -> friendsStore.dispatch(event) }
    internal val presenceListener = LiveErrorListener()
    internal val challengeListener = LccChallengeListener { event -> challengeStore.dispatch(event) }
    internal val gameListener = LccGameListener { event -> gameStore.dispatch(event) }
    internal val announcementListener = AnnouncementListener { event -> announcementStore.handleAnnouncement(event) }

    init {
        // Logs each state and hands it to the feature stores. This collector lives for the whole
        // scope.
        stateStore.state.onEach { eventState ->
            Log2.info(TAG, "Started Collect State $eventState")
            LccStateStoreCollector(this).onState(eventState)
        }.launchIn(scope)

        // Concatenation keeps actions in reducer order, batch after batch. Most handlers launch
        // their own coroutine, so only start order is kept, not completion order.
        ChessEventListFlow(stateStore.actions).flattenConcat().onEach { action ->
            StateChangeHandler(this, action)()
        }.launchIn(scope)
    }

    private fun cancelJob() {
        activeJob?.cancel()
        activeJob = null
    }

    /**
     * Each launch method starts a fire-and-forget coroutine in scope. None of these coroutines is
     * kept, so only the delayed job can be cancelled through this class.
     */
    internal fun launchConnectEffect(action: LiveClientAction.Connect) {
        scope.launch { ConnectLiveAction(action)() }
    }

    internal fun launchDisconnectEffect(action: LiveClientAction.Disconnect) {
        scope.launch { DisconnectLiveAction(action)() }
    }

    internal fun launchInitiateClientEffect(action: LiveClientAction.InitiateTheClient) {
        scope.launch { ConnectAndRegisterSession(this@LccRepository, action)() }
    }

    internal fun launchSyncEffect() {
        scope.launch { LoadLiveSessionAction(this@LccRepository)() }
    }

    // Replaces any previously scheduled job with a new one.
    internal fun restartJob(action: LiveClientAction.ScheduleDelayedAction) {
        // Cancelling first keeps at most one delayed job alive, so repeated ScheduleDelayedAction
        // actions never stack.
        cancelJob()
        activeJob = scope.launch { DelayedResetAction(action, this@LccRepository)() }
    }

    /**
     * Cancels the delayed job without starting a replacement, leaving activeJob null.
     */
    internal fun cancelActiveJob() = cancelJob()

    /**
     * Runs inline on the action collector, unlike the launched actions. The session is kept where
     * AppData.getSessionId reads it (the lcc helper's login).
     */
    internal fun saveUserData(action: LiveClientAction.StoreSession) = userDataStorage.setSessionId(action.session)

    /**
     * Defers cancellation to a new coroutine in scope instead of cancelling inline.
     */
    private fun cancelJobAsync() {
        scope.launch { cancelJob() }
    }

    /**
     * The send methods map lifecycle calls to LiveEvent2 events: start to OnActivityStarted, stop
     * to OnAppMinimised, refresh to OnLoggedIn, reset to OnLoggedOut and clear to
     * OnReconnectRequested. LccStateMachine decides what each one does.
     */
    fun sendStartEvent() {
        stateStore.dispatchEvent(LiveEvent2.OnActivityStarted)
    }

    fun sendStopEvent() {
        stateStore.dispatchEvent(LiveEvent2.OnAppMinimised)
    }

    fun sendRefreshEvent() {
        stateStore.dispatchEvent(LiveEvent2.OnLoggedIn)
    }

    fun sendResetEvent() {
        stateStore.dispatchEvent(LiveEvent2.OnLoggedOut)
    }

    fun sendClearEvent() {
        stateStore.dispatchEvent(LiveEvent2.OnReconnectRequested)
    }

    /**
     * Returns the same mapped flow instance on every call.
     */
    fun getStateFlow(): Flow<ConnectionState> = stateFlow

    private companion object {
        private const val TAG = "LccStateStore"
    }
}
