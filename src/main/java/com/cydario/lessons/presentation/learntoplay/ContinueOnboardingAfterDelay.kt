/*
 * Waits three seconds, then calls exitLearnToPlay; cancelling the coroutine during the wait skips
 * the call.
 */
package com.cydario.lessons.presentation.learntoplay

import kotlinx.coroutines.delay

internal class ContinueOnboardingAfterDelay(private val viewModel: LearnToPlayViewModel) {

    suspend operator fun invoke() {
        delay(3000)
        viewModel.exitLearnToPlay()
    }
}
