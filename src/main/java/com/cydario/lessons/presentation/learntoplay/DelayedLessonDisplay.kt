/*
 * Waits three seconds, then dispatches OnLevelOverviewGenerated with level info that
 * LessonPositionGenerator builds from the scheduled action's level, passing that action's mode
 * along.
 */
package com.cydario.lessons.presentation.learntoplay

import com.cydario.lessons.model.LessonPositionGenerator
import kotlinx.coroutines.delay

internal class DelayedLessonDisplay(private val viewModel: LearnToPlayViewModel, private val level: LearnToPlayViewModel.Action.ScheduleGenerateLevelOverview) {

    suspend operator fun invoke() {
        delay(3000)
        viewModel.stateStore.dispatchEvent(LearnToPlayViewModel.Event.OnLevelOverviewGenerated(LessonPositionGenerator.createLevelInfo(level.level), level.mode))
    }
}
