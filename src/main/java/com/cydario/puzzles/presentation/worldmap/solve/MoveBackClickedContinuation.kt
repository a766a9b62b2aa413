/*
 * Steps the puzzle board back during an attempt, ignoring the request outside the attempt phase or
 * when already at position zero.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import org.orbitmvi.orbit.syntax.Syntax

internal class MoveBackClickedContinuation(
    private val syntax: Syntax<SolveState, Action>,
) {
    suspend fun run() {
        val solve = syntax.state
        val board = solve.board?.takeIf { solve.phase is AttemptPhase } ?: return
        if (board.boardState.displayedPositionIndex == 0) return
        syntax.reduce { board.stepBack(newGameState = board.boardState).asPuzzleWorldSolveState() }
    }
}
