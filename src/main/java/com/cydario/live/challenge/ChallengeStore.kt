package com.cydario.live.challenge

import com.dorvolio.live.client.game.GameSeek
import com.cydario.live.ServerRestartDelay
import com.cydario.live.model.ChallengeType
import com.cydario.live.model.ChallengeConnectionState
import com.cydario.live.model.ChallengeEvent
import com.cydario.live.model.ChallengeManagerCommand
import com.cydario.live.model.LiveSessionState2
import com.cydario.utils.StateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A store used for challenge management. Each call is turned into a [ChallengeEvent] for the underlying
 * [StateStore].
 */
class ChallengeStore(
    scope: CoroutineScope,
    reducer: ChallengeReducer,
    private val liveChessStorage: ServerRestartDelay,
) {

    /**
     * Starts Disconnected, so observeState emits ChallengeState.Absent until the reducer produces
     * a Connected state.
     */
    private val store = StateStore<ChallengeConnectionState, ChallengeEvent, List<ChallengeManagerCommand>>(
        logTag = "LccChallengeStore",
        scope = scope,
        initialState = ChallengeConnectionState.Disconnected,
        reducer = { state, event -> reducer.reduce(state, requireNotNull(event)) },
    )

    init {
        // Handles the store's side effects within the given scope, command by command in reducer
        // order. Runs in the store's scope, so cancelling that scope stops side-effect handling
        // along with the store.
        ChallengeListFlow(store.actions).flattenConcat()
            .onEach { command -> ChallengeActionHandler(command).handle() }
            .launchIn(scope)
    }

    fun onClientState(state: LiveSessionState2) = store.dispatchEvent(ChallengeEvent.OnClientState(state))

    fun dispatch(event: ChallengeEvent.OnChallengeEvent) = store.dispatchEvent(event)

    /**
     * liveChessStorage.lastFastChessTime is read on each call, so every challenge carries the value current
     * when it is sent.
     */
    fun sendNewChallenge(challenge: ChallengeType) =
        store.dispatchEvent(ChallengeEvent.SendNewChallenge(challenge, liveChessStorage.lastFastChessTime))

    fun cancelChallenge() = store.dispatchEvent(ChallengeEvent.CancelChallenge)

    fun acceptChallenge(challenge: GameSeek) = store.dispatchEvent(ChallengeEvent.AcceptChallenge(challenge))

    fun declineChallenge(challenge: GameSeek) = store.dispatchEvent(ChallengeEvent.DeclineChallenge(challenge))

    fun dismissChallenge() = store.dispatchEvent(ChallengeEvent.DismissOutgoingChallengeMessage)

    /**
     * Each call wraps the same state flow; disconnected states reach observers as Absent.
     */
    fun observeState() = MappedChallengeFlow(store.state)
}
