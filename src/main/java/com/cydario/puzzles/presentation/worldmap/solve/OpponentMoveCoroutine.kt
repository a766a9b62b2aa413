/*
 * Applies the opponent's next move from the attempt while Playing, unless the live variant already
 * carries the attempt's variant name.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.dorvolio.chessboard.Move2
import org.orbitmvi.orbit.syntax.Syntax

internal class OpponentMoveCoroutine :
    suspend (Syntax<PuzzleWorldSolveViewModel.State, PuzzleWorldSolveViewModel.SideEffect>) -> Unit {
    override suspend fun invoke(syntax: Syntax<PuzzleWorldSolveViewModel.State, PuzzleWorldSolveViewModel.SideEffect>) {
        val phase = syntax.state.phase as? PuzzleWorldSolveViewModel.Phase.Playing ?: return
        val board = syntax.state.board ?: return
        val liveVariant = board.board.variant
        if (liveVariant.variantName == phase.attempt.variantName) return
        // The move is indexed by the live history length, so with 3 moves played it reads
        // moves[3], the fourth, and the cast assumes a Move2.
        val move = phase.attempt.moves[liveVariant.history.size] as Move2
        syntax.reduce { applyOpponentMove(board, liveVariant, move) }
    }
}
