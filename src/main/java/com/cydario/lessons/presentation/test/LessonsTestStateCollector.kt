/*
 * Renders each lesson test state onto the fragment's views. It toggles the progress and
 * alternate-move indicators, then shows or dismisses the completion dialog under one fixed tag.
 * Finally, it routes any state other than Idle to the fragment's hint button or lesson binding.
 */
package com.cydario.lessons.presentation.test

import androidx.core.view.isVisible
import com.cydario.api.lesson.LessonMoveResult
import com.cydario.lessons.databinding.LessonsFragmentBinding
import com.cydario.lessons.presentation.test.LessonsTestViewModel.State
import com.cydario.lessons.presentation.test.complete.ArgsBundleInitializer
import com.cydario.lessons.presentation.test.complete.LessonCompleteFragment
import com.cydario.utils.applyFragmentManagerBundle
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import kotlinx.coroutines.flow.FlowCollector

private class LessonsTestStateCollector<T>(val binding: LessonsFragmentBinding, val owner: LessonTestFragment) :
    FlowCollector<State> {

    override suspend fun emit(value: State) {
        // Idle is matched by equality, while the two loading states are matched by type.
        binding.progressContainer.isVisible =
            value == State.Idle || value is State.LoadingTopic || value is State.ReloadingLesson

        // This is visible only for move commentary whose move result is ALTERNATE.
        binding.alternateMoveExplanation.isVisible =
            value is State.TopicState.MoveCommentary && value.move.result == LessonMoveResult.ALTERNATE

        // The dialog appears only when the lesson is both passed and rewarded. A missing reward
        // point count is shown as 0.
        if (value is State.LessonComplete && value.isPassed && value.isRewardEarned) {
            LessonCompleteFragment().apply {
                applyFragmentManagerBundle(
                    ArgsBundleInitializer(
                        value.metadata.rewardPoints ?: 0,
                        value.metadata.rewardsBalance,
                    ),
                )
            }.showDialogIfAbsent(owner.n(), "LessonCompleteDialogFragment")
        } else {
            // Any other state removes the dialog by the same tag used to show it, so the two tags
            // must stay equal.
            owner.n().dismissDialogByTag("LessonCompleteDialogFragment")
        }

        // Idle binds nothing. Topic states update the hint button, and every other state binds its
        // metadata.
        if (value != State.Idle) {
            when (value) {
                is State.TopicState -> owner.bindHintButton(binding, value)
                else -> owner.bindLessonState(binding, value.metadata)
            }
        }
    }
}
