/*
 * Wraps a StateStore that starts Disconnected, feeds every GameEvent through LccGameReducer and
 * performs each resulting GameAction on the game manager it carries. Public methods turn user
 * commands and session updates into events. Server game events arrive through dispatch. getState
 * exposes only the game part of the state, with Disconnected mapped to Idle.
 */
package com.cydario.live.game

import com.cydario.live.model.GameAction
import com.cydario.live.model.GameConnectionState
import com.cydario.live.model.GameEvent
import com.cydario.live.model.GameState
import com.cydario.live.model.LiveSessionState2
import com.cydario.utils.StateStore
import com.cydario.utils.getSimpleClassName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class LccGameStore(
    scope: CoroutineScope,
    reducer: LccGameReducer,
) {

    /**
     * The reducer takes non-null events, so requireNotNull throws if the StateStore ever passes a
     * null one.
     */
    private val store = StateStore<GameConnectionState, GameEvent, GameAction>(
        logTag = "LccGameStore",
        scope = scope,
        initialState = GameConnectionState.Disconnected,
        stateLogTransform = {
            when (it) {
                is GameConnectionState.Disconnected -> it.getSimpleClassName()
                is GameConnectionState.Connected ->
                    "${it.getSimpleClassName()}(${it.gameState.getSimpleClassName()})"
            }
        },
        reducer = { state, event -> reducer.reduce(state, requireNotNull(event)) },
    ).apply {
        // Each action uses the gameManager captured when it was reduced. Collection runs in the
        // given scope, so actions stop being carried out once that scope is cancelled.
        actions.onEach { effect ->
            when (effect) {
                is GameAction.MakeMove ->
                    effect.gameManager.makeMove(effect.game, effect.move)

                is GameAction.MakeDraw ->
                    effect.gameManager.makeDraw(effect.game, null)

                is GameAction.DeclineDraw ->
                    effect.gameManager.declineDraw(effect.game, null)

                is GameAction.Resign ->
                    effect.gameManager.makeResign(effect.game, null)

                is GameAction.ExitGame ->
                    effect.gameManager.exitGame(effect.game)
            }
        }.launchIn(scope)
    }

    fun declineDraw() {
        store.dispatchEvent(GameEvent.DeclineDrawEvent)
    }

    fun exitGame() {
        store.dispatchEvent(GameEvent.ExitGameEvent)
    }

    /**
     * ply is kept with the move so that a later reset can decide whether to resend it.
     */
    fun makeMove(ply: Int, move: String) =
        store.dispatchEvent(GameEvent.MakeMoveEvent(move, ply))

    fun offerDraw() {
        store.dispatchEvent(GameEvent.OfferDrawEvent)
    }

    fun resign() {
        store.dispatchEvent(GameEvent.ResignEvent)
    }

    /**
     * Every command is dropped while Disconnected, so session updates must arrive before commands
     * can take effect.
     */
    fun updateState(state: LiveSessionState2) {
        store.dispatchEvent(GameEvent.OnClientStateEvent(state))
    }

    fun dispatch(event: GameEvent.OnGameEvent) {
        store.dispatchEvent(event)
    }

    /**
     * A disconnected client and an idle one both appear as Idle. While reconnecting, the last game
     * state is still reported.
     */
    fun getState() = store.state.map { connectionState ->
        when (connectionState) {
            is GameConnectionState.Disconnected -> GameState.Idle
            is GameConnectionState.Connected -> connectionState.gameState
        }
    }
}
