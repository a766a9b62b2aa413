/*
 * Fetches the next puzzle and reports it to the view model as an OnPuzzleResult event.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.puzzles.worldmap.data.PuzzleLoadState
import kotlinx.coroutines.Deferred

internal class LoadNextPuzzleContinuation(
    private val viewModel: PuzzleWorldSolveViewModel,
    private val puzzleSource: Deferred<PuzzleLoadState?>?,
) {
    suspend fun run() {
        val result =
            when {
                // Guests skip the deferred entirely; otherwise a null deferred or a null awaited
                // result triggers a fresh progress fetch.
                viewModel.isGuest() -> viewModel.guestService.getNextPuzzle()
                else -> puzzleSource?.await() ?: viewModel.puzzleService.fetchPuzzleProgress(viewModel.pathCode)
            }
        viewModel.dispatchEvent(Event.OnPuzzleResult(result))
    }
}
