/*
 * Re-fetches puzzle progress while the solve phase is DailyLimitReached and feeds a loaded result
 * back to the view model as an OnPuzzleResult event. The fetch runs in the view model's scope and
 * is stored as its collect job, so no second fetch starts while that job is still active.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.lifecycle.viewModelScope
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Event
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.SolveState
import com.cydario.puzzles.worldmap.data.PuzzleLoadState
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax

internal class RecheckDailyLimitAction(
    private val syntax: Syntax<SolveState, Event>,
    private val viewModel: PuzzleWorldSolveViewModel,
) {
    suspend fun run() = syntax.run {
        if (state.phase !is Phase.DailyLimitReached) return@run
        val collectJob = viewModel.collectJob
        if (collectJob == null || !collectJob.isActive) {
            viewModel.setCollectJob(viewModel.viewModelScope.launch { RecheckDailyLimitFetch(viewModel).run() })
        }
    }

    private class RecheckDailyLimitFetch(
        private val viewModel: PuzzleWorldSolveViewModel,
    ) {
        suspend fun run() {
            val result = viewModel.puzzleService.fetchPuzzleProgress(viewModel.pathCode)
            // Only a Loaded result is dispatched. Any other load state dispatches nothing and
            // leaves the state untouched.
            if (result is PuzzleLoadState.Loaded) {
                viewModel.dispatchEvent(Event.OnPuzzleResult(result))
            }
        }
    }
}
