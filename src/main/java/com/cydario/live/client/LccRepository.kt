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
import com.cydario.live.model.LccState
import com.cydario.live.model.LccStateEvent
import com.cydario.live.model.LiveClientAction
import com.cydario.logging.Log2
import com.cydario.utils.StateStore
import com.cydario.utils.interfaces.UserProfile
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Owns the connection state store and the listeners feeding it and the feature stores. It runs the
 * side-effect actions the reducer returns.
 */
internal class LccRepository(
    private val scope: ri.d_2,
    reducer: LccStateMachine,
    private val userService: UserService,
    apiStore: ApiHostStore,
    private val userAgentProvider: UserAgentProvider,
    private val friendsStore: LccFriendsStore,
    private val challengeStore: ChallengeStore,
    private val gameStore: LccGameStore,
    private val announcementStore: AnnouncementStore,
    private val userDataStorage: UserProfile,
) {
    /**
     * Starts Disconnected. Each event yields the next state plus a list of actions through
     * ReduceFunction.
     */
    private val store = StateStore(
        tag = "LccStateStore",
        scope = scope,
        initialState = LccState.Disconnected,
        reducer = ReduceFunction(reducer),
    )
    private var activeJob: Job? = null
    private val stateFlow = ConnectionStateFlow(store.state)

    /**
     * Only connection events reach this store. The other listeners forward to their own feature
     * stores.
     */
    private val connectionListener = LccConnectionListener { event -> store.dispatchEvent(event) }
    private val chatListener = LccChatListener()
    private val friendsListener = LccFriendsListener { event -> friendsStore.dispatch(event) }
    private val presenceListener = LiveErrorListener()
    private val challengeListener = LccChallengeListener { event -> challengeStore.dispatch(event) }
    private val gameListener = LccGameListener { event -> gameStore.dispatch(event) }
    private val announcementListener = AnnouncementListener { event -> announcementStore.handleAnnouncement(event) }

    init {
        // Only logs. This collector lives for the whole scope.
        store.state.onEach { eventState ->
            Log2.info(TAG, "Started Collect State $eventState")
        }.launchIn(scope)

        // Concatenation keeps actions in reducer order, batch after batch. Most handlers launch
        // their own coroutine, so only start order is kept, not completion order. Unlisted action
        // types are ignored.
        ChessEventListFlow(store.actions).flattenConcat().onEach { action ->
            when (action) {
                is LiveClientAction.Logout -> handleLogout(action)
                is LiveClientAction.Disconnect -> handleDisconnect(action)
                is LiveClientAction.Login -> handleLogin(action)
                is LiveClientAction.ScheduleReconnect -> scheduleReconnect(action)
                is LiveClientAction.SaveUserData -> saveUserData(action)
                else -> Unit
            }
        }.launchIn(scope)
    }

    private fun cancelJob() {
        activeJob?.cancel()
        activeJob = null
    }

    private fun handleLogout(action: LiveClientAction.Logout) {
        scope.launch { action.execute() }
    }

    private fun handleDisconnect(action: LiveClientAction.Disconnect) {
        scope.launch { action.execute() }
    }

    private fun handleLogin(action: LiveClientAction.Login) {
        scope.launch { action.execute(store) }
    }

    // Replaces any previously scheduled job with a new one.
    private fun scheduleReconnect(action: LiveClientAction.ScheduleReconnect) {
        // Cancelling first keeps at most one reconnect job alive, so repeated ScheduleReconnect
        // actions never stack.
        cancelJob()
        activeJob = scope.launch { action.execute(store) }
    }

    /**
     * Runs inline on the action collector, unlike the launched actions.
     */
    private fun saveUserData(action: LiveClientAction.SaveUserData) {
        userDataStorage.saveUserData(action.userData)
    }

    private fun cancelJobAsync() {
        scope.launch { cancelJob() }
    }

    /**
     * These only dispatch events. Any state change or side effect comes from the reducer's
     * actions.
     */
    fun sendStartEvent() {
        store.dispatchEvent(LccStateEvent.OnActivityStarted)
    }

    fun sendStopEvent() {
        store.dispatchEvent(LccStateEvent.OnAppMinimised)
    }

    fun sendRefreshEvent() {
        store.dispatchEvent(LccStateEvent.OnLoggedIn)
    }

    fun sendResetEvent() {
        store.dispatchEvent(LccStateEvent.OnLoggedOut)
    }

    fun sendClearEvent() {
        store.dispatchEvent(LccStateEvent.OnReconnectRequested)
    }

    fun getStateFlow(): Flow<ConnectionState> = stateFlow

    private companion object {
        private const val TAG = "LccStateStore"
    }
}
