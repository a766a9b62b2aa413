/*
 * Sends a finished puzzle attempt to the puzzle service and turns the outcome into view-model
 * events. It first waits for an optional job, then records the attempt; a recorded outcome updates
 * the stored rating and emits OnAttemptRecorded, plus OnAdvance when requested, while a failure
 * emits OnAttemptFailed.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Event
import com.cydario.puzzles.worldmap.data.SolveOutcome
import kotlinx.coroutines.Job
import kotlin.time.Duration
import kotlin.time.DurationUnit

internal class SendAttemptContinuation(
    private val job: Job?,
    private val viewModel: PuzzleWorldSolveViewModel,
    private val attempt: Attempt,
    private val isSolved: Boolean,
    private val timeSpent: Duration,
    private val advance: Boolean,
) {
    suspend fun run() {
        // Waits for the given job to finish so the attempt is sent only after it; a null job means
        // no wait.
        job?.join()
        when (
            val outcome =
                viewModel.puzzleService.attemptPuzzle(
                    puzzleId = attempt.puzzleId,
                    pathCode = viewModel.pathCode,
                    solved = isSolved,
                    correctMoves = attempt.correctMoves,
                    timeSpentSec = timeSpent.toInt(DurationUnit.SECONDS),
                )
        ) {
            is SolveOutcome.Recorded -> {
                // Reads the rating before storage is overwritten, so a missing previousRating
                // falls back to the stored, still-old rating.
                val previous = outcome.previousRating ?: viewModel.userDataStorage.getPuzzleRating()
                outcome.newRating?.toInt()?.let {
                    viewModel.userDataStorage.setPuzzleRating(it)
                }
                viewModel.dispatchEvent(
                    Event.OnAttemptRecorded(
                        puzzleId = attempt.puzzleId,
                        solved = isSolved,
                        progress = outcome.progress,
                        reward = outcome.reward,
                        postOutcomeRating = outcome.copy(previousRating = previous),
                    ),
                )
                if (advance) viewModel.dispatchEvent(Event.OnAdvance)
            }
            SolveOutcome.Failed ->
                viewModel.dispatchEvent(Event.OnAttemptFailed(attempt, isSolved))
        }
    }
}
