/*
 * Routes challenge actions and client session changes into one StateStore as LccChallengeEvent
 * values, starting from Disconnected and advancing through the given reducer. At construction, the
 * store's side effects are wrapped and collected in the same scope by a side-effect handler.
 * Callers read state through observeState, which turns each connection state into the challenge
 * state it holds.
 */
package com.cydario.live.challenge

import com.dorvolio.live.client.game.GameSeek
import com.cydario.live.ServerRestartDelay
import com.cydario.live.model.ChallengeType
import com.cydario.live.model.LccChallengeEvent
import com.cydario.live.model.LccInternalChallengeState
import com.cydario.live.model.LiveSessionState
import com.cydario.utils.StateStore
import kotlinx.coroutines.flow.launchIn

/**
 * A store used for challenge management. Each call is turned into a [LccChallengeEvent] for the underlying
 * [StateStore].
 */
internal class LccChallengeStore(
    scope: ri.d_2,
    reducer: ChallengeReducer,
    private val liveChessStorage: ServerRestartDelay,
) {

    /**
     * The reducer::reduce function computes every next state from the dispatched event, so the
     * methods below change state only through this store.
     */
    private val store = StateStore(
        tag = "LccChallengeStore",
        scope = scope,
        initialState = LccInternalChallengeState.Disconnected,
        actionFlowConfiguration = com.appsflyer.internal.f_2(1),
        reducer = reducer::reduce,
    )

    init {
        // Handles the store's side effects within the given scope.
        val sideEffects = pi.h_2.s(ChallengeSideEffectsFlow(store.sideEffects))
        // Collection starts as soon as the store is built and runs for the life of the scope, so
        // cancelling the scope also stops side-effect handling.
        pi.t0_2(ChallengeSideEffectHandler(2, null), sideEffects).launchIn(scope)
    }

    fun onClientState(state: LiveSessionState) = store.dispatchEvent(LccChallengeEvent.OnClientState(state))

    fun handleChallengeEvent(event: LccChallengeEvent.OnChallengeEvent) = store.dispatchEvent(event)

    /**
     * The result of liveChessStorage.mod() is read at call time and sent with the challenge, so
     * each new challenge carries the current value.
     */
    fun sendNewChallenge(challenge: ChallengeType) =
        store.dispatchEvent(LccChallengeEvent.SendNewChallenge(challenge, liveChessStorage.mod()))

    fun cancelChallenge() = store.dispatchEvent(LccChallengeEvent.CancelChallenge)

    fun acceptChallenge(challenge: GameSeek) = store.dispatchEvent(LccChallengeEvent.AcceptChallenge(challenge))

    fun declineChallenge(challenge: GameSeek) = store.dispatchEvent(LccChallengeEvent.DeclineChallenge(challenge))

    fun dismissChallenge() = store.dispatchEvent(LccChallengeEvent.DismissOutgoingChallengeMessage)

    /**
     * A new mapped flow is made on each call, and a Disconnected state reaches collectors as
     * ChallengeState.Absent.
     */
    fun observeState() = MappedChallengeFlow(store.state)
}
