/*
 * Models the lifecycle of a live game: Idle means there is no game, and each Playing subtype
 * carries the LiveGame. Started, Active and PendingMove also store a timestamp, and PendingMove
 * holds a LiveMove.
 */
package com.cydario.lcc.newlcc

import com.dorvolio.live.client.game.LiveGame

sealed class LiveChessGameState {

    data object Idle : LiveChessGameState()

    /**
     * The abstract game lets callers read the LiveGame from any Playing state without matching on
     * the subtype.
     */
    sealed class Playing : LiveChessGameState() {

        abstract val game: LiveGame

        data class Started(
            override val game: LiveGame,
            val timestamp: Long,
        ) : Playing()

        data class Active(
            override val game: LiveGame,
            val timestamp: Long,
        ) : Playing()

        data class PendingMove(
            override val game: LiveGame,
            val move: LiveMove,
            val timestamp: Long,
        ) : Playing()

        data class GameOver(
            override val game: LiveGame,
        ) : Playing()
    }

}
