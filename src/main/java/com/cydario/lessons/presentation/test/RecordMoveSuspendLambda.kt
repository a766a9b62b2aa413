/*
 * Runs as a suspend function of a coroutine scope. It records a move through the lessons service
 * and sends the result, with any reward preview, to the view model's store as one MoveRecorded
 * event.
 */
package com.cydario.lessons.presentation.test

import com.cydario.api.lesson.LessonCompletionStatus
import com.cydario.logging.Log2
import com.cydario.rewards.data.RewardGameType
import kotlinx.coroutines.CoroutineScope

/**
 * Records a move result
 *
 */
internal class RecordMoveSuspendLambda(
    private val input: LessonsTestViewModel.Effect.RecordMove,
    private val viewModel: LessonsTestViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Updates move status.
     * Get rewards if lesson test is completed.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Only the last move asks for a lesson reward preview, requested with the passed
            // status; earlier moves send a null reward.
            val reward = if (input.isLastMove) {
                viewModel.rewardsService.rewardsPreview(
                    RewardGameType.LESSON,
                    input.lessonId,
                    LessonCompletionStatus.PASSED.status,
                )
            } else null
            val item = viewModel.lessonsService.recordMove(input.topic, input.metadata)
            viewModel.store.send(LessonsTestViewModel.Event.MoveRecorded(item, reward))
        } catch (e: Exception) {
            Log2.errorWithThrowable(
                "LessonsTestViewModel",
                e,
                "Error when recording move ${input.metadata} for position ${input.topic}",
            )
            // A failure in the preview or the recording skips MoveRecorded and sends OnError
            // instead.
            viewModel.store.send(LessonsTestViewModel.Event.OnError(e))
        }
    }
}
