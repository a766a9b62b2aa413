/*
 * Runs as the intent body after a submitted attempt fails. When showLoading is set, it first
 * clears the view model's in-flight attempt and awaiting-advance flag. Then, only if the state is
 * in an attempt phase, it cancels pending jobs and reduces the state with SolveFeedbackReducer.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Attempt
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.SideEffect
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State
import org.orbitmvi.orbit.syntax.Syntax

/** Intent body run when a submitted attempt fails. */
internal class OnAttemptFailedContinuation(
    private val showLoading: Boolean,
    private val viewModel: PuzzleWorldSolveViewModel,
    private val pendingAttempt: Attempt,
) : suspend (Syntax<State, SideEffect>) -> Unit {

    override suspend fun invoke(syntax: Syntax<State, SideEffect>) {
        if (showLoading) {
            viewModel.clearAttemptInFlight()
            viewModel.setAwaitingAdvance(false)
        }
        // In any other phase the state stays untouched, though the loading cleanup above has
        // already run.
        val attemptPhase = syntax.state.phase as? Phase.AttemptPhase ?: return
        viewModel.cancelJobs()
        syntax.reduce(SolveFeedbackReducer(pendingAttempt, showLoading, attemptPhase))
    }
}
