package com.cydario.lessons.presentation.learntoplay

import kotlinx.coroutines.delay

private class DelayedLessonDisplay(private val viewModel: LearnToPlayViewModel, private val level: LearnToPlayViewModel.Action.ScheduleGenerateLevelOverview) {

    suspend operator fun invoke() {
        // Waits 3000 ms, then builds the level overview and dispatches it with the requested mode.
        delay(3000)
        viewModel.stateStore.dispatchEvent(LearnToPlayViewModel.Event.OnLevelOverviewGenerated(viewModel.lessonPositionGenerator.createLevelInfo(level.level), level.mode))
    }
}
