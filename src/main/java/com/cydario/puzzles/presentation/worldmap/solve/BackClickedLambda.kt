/*
 * Intent body for the back action: it cancels the view model's jobs, reduces the state, then posts
 * Action.Exit for the screen to handle.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

internal class BackClickedLambda(private val viewModel: PuzzleWorldSolveViewModel) :
    suspend (Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        it: Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>
    ) {
        viewModel.cancelJobs()
        // IntentMapper mode 0 copies the current SolveState with isActive set to false; the cast
        // adapts its (Any?) -> Any signature to Orbit's reducer type.
        it.reduce(
            IntentMapper(0) as IntentContext<PuzzleWorldSolveViewModel.SolveState>.() -> PuzzleWorldSolveViewModel.SolveState
        )
        it.postSideEffect(PuzzleWorldSolveViewModel.Action.Exit)
    }
}
