/*
 * Intent body for the retry action that branches on the current phase: IncorrectMove reduces with
 * the board, LoadingError either starts a skip intent or reduces and restarts the result
 * collector, and AttemptError reduces and resubmits the attempt. Any other phase is ignored.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.play.timecontrol.presentation.DispatchingFunction1
import org.orbitmvi.orbit.syntax.Syntax

internal class RetryClickedLambda(private val viewModel: PuzzleWorldSolveViewModel) :
    suspend (Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>) -> Unit {
    override suspend fun invoke(
        it: Syntax<PuzzleWorldSolveViewModel.SolveState, PuzzleWorldSolveViewModel.Action>
    ) {
        when (val phase = it.state.phase) {
            is PuzzleWorldSolveViewModel.Phase.IncorrectMove -> {
                // Without a board the intent ends here and the state stays as it was.
                val board = it.state.board ?: return
                it.reduce(IncorrectMoveRetryReducer(board, viewModel, phase))
            }

            is PuzzleWorldSolveViewModel.Phase.LoadingError -> {
                val skipToRetry = phase.skipToRetry
                if (skipToRetry != null) {
                    // The skip runs as a separate intent, so this branch makes no reduce call of
                    // its own.
                    viewModel.intent(transformer = SkipToRetryLambda(viewModel, skipToRetry))
                } else {
                    it.reduce(DispatchingFunction1(2, viewModel))
                    viewModel.restartResultCollector()
                }
            }

            is PuzzleWorldSolveViewModel.Phase.AttemptError -> {
                it.reduce(AttemptErrorRetryReducer(phase))
                // The attempt and its solved flag are taken from the error phase and resubmitted
                // after the reduce.
                viewModel.onAttemptSubmitted(phase.attempt, phase.isSolved)
            }

            else -> Unit
        }
    }
}
