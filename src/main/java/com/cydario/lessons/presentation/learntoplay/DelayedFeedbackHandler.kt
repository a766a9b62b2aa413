/*
 * Waits 700 ms, then asks the view model's level generator for a new position from the scheduled
 * action's position and level, and dispatches it to the state store as OnNewPositionGenerated.
 */
package com.cydario.lessons.presentation.learntoplay

import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Action
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Event
import kotlinx.coroutines.delay

class DelayedFeedbackHandler(
    private val viewModel: LearnToPlayViewModel,
    private val event: Action.ScheduleGeneratePosition,
) {

    suspend fun run() {
        delay(700)
        val newPosition =
            viewModel.levelGenerator.generatePosition(event.position, event.level)
        viewModel.stateStore.dispatchEvent(Event.OnNewPositionGenerated(newPosition))
    }
}
