/*
 * Steps the board one position forward during an attempt phase, doing nothing when there is no
 * board or the board already shows the latest position.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.chessboard.stepForward
import org.orbitmvi.orbit.syntax.Syntax

internal class MoveForwardCoroutine :
    suspend (Syntax<PuzzleWorldSolveViewModel.State, PuzzleWorldSolveViewModel.SideEffect>) -> Unit {
    override suspend fun invoke(syntax: Syntax<PuzzleWorldSolveViewModel.State, PuzzleWorldSolveViewModel.SideEffect>) {
        val phase = syntax.state.phase
        if (phase !is PuzzleWorldSolveViewModel.Phase.AttemptPhase) return
        val board = syntax.state.board ?: return
        val position = board.board
        if (position.isLatestPosition) return
        val next = position.stepForward()
        // The forward control is disabled only on reaching the latest position in the Playing
        // phase, so other attempt phases keep it enabled.
        val atEnd = next.isLatestPosition && phase is PuzzleWorldSolveViewModel.Phase.Playing
        syntax.reduce { state.copy(board = board.copy(board = next, moveForwardIsDisabled = atEnd)) }
    }
}
