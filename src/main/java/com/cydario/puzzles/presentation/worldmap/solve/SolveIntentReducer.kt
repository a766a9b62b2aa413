/*
 * Builds the next solve screen state as an Orbit reducer: from the current state it switches the
 * phase to the supplied Playing phase with its attempt reset, and rebuilds the board from the
 * variant.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import org.orbitmvi.orbit.syntax.IntentContext

class SolveIntentReducer(
    private val puzzleSettings: PuzzleWorldSolveViewModel.GameBoard,
    private val variant: GenericVariant,
    private val solveArgs: PuzzleWorldSolveViewModel.Hint,
    private val awardedPuzzlesAttempt: PuzzleWorldSolveViewModel.Phase.Playing,
    private val attemptOutcome: PuzzleWorldSolveViewModel.Attempt,
) : (IntentContext<PuzzleWorldSolveViewModel.State>) -> PuzzleWorldSolveViewModel.State {
    /**
     * The attempt's puzzleId and value are zeroed, and the board becomes interactable with a fresh
     * position, the given hint queued and any move feedback cleared.
     */
    override fun invoke(context: IntentContext<PuzzleWorldSolveViewModel.State>): PuzzleWorldSolveViewModel.State = context.state.copy(phase = awardedPuzzlesAttempt.copy(attempt = attemptOutcome.copy(puzzleId = 0L, value = 0L)), board = puzzleSettings.copy(initialPosition = ChessBoardState(variant), interactable = true, upcomingHint = solveArgs, moveFeedback = null))
}
