/*
 * Waits delayMillis, then dispatches the given event to the view model. If the calling coroutine
 * is cancelled during the wait, nothing is dispatched.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Event
import kotlinx.coroutines.delay

internal class ScheduleEventDelay(
    private val delayMillis: Long,
    private val viewModel: PuzzleWorldSolveViewModel,
    private val event: Event,
) {
    suspend fun run() {
        delay(delayMillis)
        viewModel.dispatchEvent(event)
    }
}
