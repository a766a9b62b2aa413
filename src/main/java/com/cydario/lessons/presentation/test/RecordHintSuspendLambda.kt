/*
 * Runs as a suspend function of a coroutine scope and records a hint for the effect's position
 * through the view model's lessons service.
 */
package com.cydario.lessons.presentation.test

import com.cydario.logging.Log2
import kotlinx.coroutines.CoroutineScope

/**
 * Records a hint on current position
 *
 */
internal class RecordHintSuspendLambda(
    private val viewModel: LessonsTestViewModel,
    private val event: LessonsTestViewModel.Effect.RecordHint,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.lessonsService.recordHint(event.positionId)
        } catch (e: Exception) {
            // Failures are only logged, and no event goes to the store, so the screen sees no
            // error.
            Log2.errorWithThrowable(
                "LessonsTestViewModel",
                e,
                "Error when recording hint for position ${event.positionId}",
            )
        }
    }
}
