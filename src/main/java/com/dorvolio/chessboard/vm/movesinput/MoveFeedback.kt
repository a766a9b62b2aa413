/*
 * Wraps the game status after the last attempted move; onGoing is one shared instance holding the
 * ongoing status.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.entities.GameStatus

/**
 * Feedback for the last attempted move
 */
data class MoveFeedback(
    val feedback: GameStatus
) {
    override fun toString() = "MoveFeedback(move=null, feedback=$feedback)"

    companion object {
        val onGoing = MoveFeedback(GameStatus.Ongoing.instance)
    }
}
