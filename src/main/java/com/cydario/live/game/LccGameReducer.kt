/*
 * Computes the next GameConnectionState and an optional GameAction for each GameEvent, with no
 * side effects beyond reading the clock. Session events move between Disconnected and Connected,
 * and Connected carries the game manager that later actions use. Server game events change the
 * in-game state only when the game id matches. User commands such as move, draw, resign and exit
 * produce an action only while a game is in progress, and are otherwise dropped with the state
 * unchanged. The store that owns this reducer carries out the returned action.
 */
package com.cydario.live.game

import com.dorvolio.live.client.game.LiveGame
import com.cydario.live.model.GameAction
import com.cydario.live.model.GameConnectionState
import com.cydario.live.model.GameEvent
import com.cydario.live.model.LccGameMove
import com.cydario.live.model.GameState
import com.cydario.live.model.LiveSessionState2
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.noAction

/**
 * timeProvider stamps Started and Active states with the time the event was reduced.
 */
class LccGameReducer(
    private val timeProvider: Clock,
) {

    /**
     * Games are matched by gameId alone, so a new LiveGame instance of the same game still counts
     * as the same game.
     */
    private fun GameState.InGame.isSameGame(game: LiveGame) = game.gameId == this.game.gameId

    internal fun reduce(
        currentState: GameConnectionState,
        event: GameEvent,
    ): Pair<GameConnectionState, GameAction?> = when (event) {
        is GameEvent.OnClientStateEvent -> {
            // Only ConnectedSession creates a Connected state. If the state is already Connected,
            // it is kept as is, including its game manager and game state.
            val newState = when (val clientState = event.clientState) {
                is LiveSessionState2.ConnectedSession -> when (currentState) {
                    GameConnectionState.Disconnected ->
                        GameConnectionState.Connected(clientState.clientMetadata.gameManager, GameState.Idle)

                    is GameConnectionState.Connected -> currentState
                }

                // Each of these session states discards the game state, so the next
                // ConnectedSession starts again from Idle.
                LiveSessionState2.AcquiringLiveSession,
                LiveSessionState2.Disconnected,
                is LiveSessionState2.InitiatingClient,
                is LiveSessionState2.Connecting,
                is LiveSessionState2.Failure,
                -> GameConnectionState.Disconnected

                // the current game state is kept while reconnecting
                is LiveSessionState2.Reconnecting -> currentState
            }

            // Session changes never produce an action.
            newState.noAction()
        }

        is GameEvent.OnGameEvent -> when (event) {
            is GameEvent.OnGameEvent.OnGameOver -> ((currentState as? GameConnectionState.Connected)?.let { connetedState ->
                connetedState.copy(
                    gameState = when (val inGameState = connetedState.gameState) {
                        is GameState.InGame -> if (inGameState.isSameGame(event.game)) {
                            // Game over replaces any in-game variant for that game, including
                            // PendingMove, so a move still waiting is dropped.
                            GameState.InGame.GameOver(event.game)
                        } else {
                            // Game over for a different game is ignored. While Idle the state is
                            // kept, and while Disconnected the event has no effect.
                            inGameState
                        }
                        else -> inGameState
                    },
                )
            } ?: currentState).noAction()

            is GameEvent.OnGameEvent.OnGameReset -> (currentState as? GameConnectionState.Connected)?.let { connetedState ->
                val newState = connetedState.copy(
                    gameState = GameState.InGame.Started(event.game, timeProvider.now()),
                )
                // newState is always Started for the reset game. The previous state is read only
                // to choose the action.
                val state = connetedState.gameState

                // If a reset arrives for another game, the state switches to it and the old game
                // is exited; for example, while in game 7, a reset of game 9 gives Started(9) plus
                // ExitGame(7). A reset while Idle simply starts the game. A pending move is resent
                // only when moveCount equals the stored ply, for example ply 12 with moveCount 12.
                // The new state is Started, not PendingMove, so the move is resent at most once.
                when {
                    state is GameState.InGame && !state.isSameGame(event.game) ->
                        newState to GameAction.ExitGame(newState.gameManager, state.game)

                    // the pending move is sent again if the reset game is still waiting for it
                    state is GameState.InGame.PendingMove &&
                        state.isSameGame(event.game) &&
                        !event.game.isGameOver &&
                        event.game.moveCount == state.move.ply ->
                        newState to GameAction.MakeMove(
                            newState.gameManager,
                            event.game,
                            state.move.move,
                        )

                    else -> newState.noAction()
                }
            } ?: currentState.noAction()

            is GameEvent.OnGameEvent.OnGameUpdated -> ((currentState as? GameConnectionState.Connected)?.let { connetedState ->
                connetedState.copy(
                    gameState = when (val inGameState = connetedState.gameState) {
                        is GameState.InGame -> if (inGameState.isSameGame(event.game)) {
                            // Any in-game variant of this game becomes Active, so the next update
                            // for that game clears a PendingMove.
                            GameState.InGame.Active(event.game, timeProvider.now())
                        } else {
                            // Updates never start tracking a game. Only OnGameReset moves Idle
                            // into a game.
                            inGameState
                        }
                        else -> inGameState
                    },
                )
            } ?: currentState).noAction()
        }

        is GameEvent.MakeMoveEvent -> (currentState as? GameConnectionState.Connected)?.let { connetedState ->
            when (val previousState = connetedState.gameState) {
                is GameState.InGame -> {
                    // The move is sent at once and remembered with its ply as PendingMove so that
                    // a reset can resend it. A second move before any update overwrites it.
                    Pair(
                        connetedState.copy(
                            gameState = GameState.InGame.PendingMove(
                                previousState.game,
                                LccGameMove(event.move, event.ply),
                            ),
                        ),
                        GameAction.MakeMove(connetedState.gameManager, previousState.game, event.move),
                    )
                }

                else -> connetedState.noAction()
            }
        } ?: currentState.noAction()

        // Decline, offer-draw and resign keep the state unchanged and only emit an action for the
        // current game. Outside a game they are dropped.
        GameEvent.DeclineDrawEvent -> (currentState as? GameConnectionState.Connected)?.let { connetedState ->
            when (val previousState = connetedState.gameState) {
                is GameState.InGame -> Pair(
                    connetedState,
                    GameAction.DeclineDraw(connetedState.gameManager, previousState.game),
                )

                else -> connetedState.noAction()
            }
        } ?: currentState.noAction()

        // Exit returns to Idle immediately, so later OnGameUpdated or OnGameOver events for that
        // game are ignored by the id check.
        GameEvent.ExitGameEvent -> (currentState as? GameConnectionState.Connected)?.let { connetedState ->
            when (val previousState = connetedState.gameState) {
                is GameState.InGame -> Pair(
                    connetedState.copy(
                        gameState = GameState.Idle,
                    ),
                    GameAction.ExitGame(
                        connetedState.gameManager,
                        previousState.game,
                    ),
                )

                else -> connetedState.noAction()
            }
        } ?: currentState.noAction()

        GameEvent.OfferDrawEvent -> (currentState as? GameConnectionState.Connected)?.let { connetedState ->
            when (val previousState = connetedState.gameState) {
                is GameState.InGame -> Pair(
                    connetedState,
                    GameAction.MakeDraw(connetedState.gameManager, previousState.game),
                )

                else -> connetedState.noAction()
            }
        } ?: currentState.noAction()

        GameEvent.ResignEvent -> (currentState as? GameConnectionState.Connected)?.let { connetedState ->
            when (val previousState = connetedState.gameState) {
                is GameState.InGame -> Pair(
                    connetedState,
                    GameAction.Resign(connetedState.gameManager, previousState.game),
                )

                else -> connetedState.noAction()
            }
        } ?: currentState.noAction()
    }
}
