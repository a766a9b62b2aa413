/*
 * Waits three seconds, then pops the lessons back stack; cancellation during the wait skips it.
 */
package com.cydario.lessons.presentation.learntoplay

import kotlinx.coroutines.delay

internal class CloseAfterDelay(private val viewModel: LearnToPlayViewModel) {

    suspend operator fun invoke() {
        delay(3000)
        viewModel.lessonsRouter.popBackStack()
    }
}
