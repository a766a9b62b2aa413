/*
 * Models the game connection. The connected case pairs a game manager with its current game state.
 */
package com.cydario.live.model

import com.dorvolio.live.client.game.GameManager

sealed class GameConnectionState {

    data class Connected(
        val gameManager: GameManager,
        val gameState: GameState,
    ) : GameConnectionState()

    data object Disconnected : GameConnectionState()
}
