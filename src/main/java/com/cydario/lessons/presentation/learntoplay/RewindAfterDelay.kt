/*
 * Waits 300 milliseconds, then dispatches Rewind to the state store; cancellation during the wait
 * skips it.
 */
package com.cydario.lessons.presentation.learntoplay

import kotlinx.coroutines.delay

internal class RewindAfterDelay(private val viewModel: LearnToPlayViewModel) {

    suspend operator fun invoke() {
        delay(300)
        viewModel.stateStore.dispatchEvent(LearnToPlayViewModel.Event.Rewind)
    }
}
