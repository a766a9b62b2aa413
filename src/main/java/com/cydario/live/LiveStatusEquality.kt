/*
 * Returns true when the two game states are the same kind, so any two InGame states match whatever
 * they hold.
 */
package com.cydario.live

import com.cydario.live.model.GameState

object LiveStatusEquality : (GameState, GameState) -> Boolean {
    override fun invoke(old: GameState, new: GameState): Boolean {
        return when (old) {
            GameState.Idle -> new == GameState.Idle
            is GameState.InGame -> new is GameState.InGame
        }
    }
}
