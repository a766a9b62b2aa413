/*
 * Models the game as either Idle or one of the InGame states, each of which exposes its LiveGame.
 */
package com.cydario.live.model

import com.dorvolio.live.client.game.LiveGame

sealed class GameState {

    sealed class InGame : GameState() {
        /**
         * Abstract, so any InGame state gives its game without matching the subtype.
         */
        abstract val game: LiveGame

        data class Started(
            override val game: LiveGame,
            val timestamp: Long,
        ) : InGame()

        data class Active(
            override val game: LiveGame,
            val timestamp: Long,
        ) : InGame()

        /**
         * Holds the move in place of a timestamp.
         */
        data class PendingMove(
            override val game: LiveGame,
            val move: LccGameMove,
        ) : InGame()

        data class GameOver(
            override val game: LiveGame,
        ) : InGame()
    }

    data object Idle : GameState()
}
