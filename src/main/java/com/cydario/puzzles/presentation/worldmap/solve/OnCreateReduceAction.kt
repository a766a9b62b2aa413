/*
 * Reduces the solve state through an OnCreateReducer built on the view model, then restarts the
 * view model's result collector, so collection begins only once the new state is in place.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Event
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.SolveState
import org.orbitmvi.orbit.syntax.Syntax

internal class OnCreateReduceAction(private val syntax: Syntax<SolveState, Event>, private val viewModel: PuzzleWorldSolveViewModel) {
    suspend fun run() = syntax.run {
        reduce(com.cydario.puzzles.presentation.worldmap.solve.OnCreateReducer(viewModel))
        viewModel.restartResultCollector()
    }
}
