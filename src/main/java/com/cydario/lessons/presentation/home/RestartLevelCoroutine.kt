/*
 * Restarts a level by recording a hint for the lesson, then reloading the lesson's details and
 * dispatching OnLessonRestarted with them. If either call throws, it logs the error and dispatches
 * OnLessonLoadError with the lesson id instead.
 */
package com.cydario.lessons.presentation.home

import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event
import com.cydario.logging.Log2

internal suspend fun restartLevelCoroutine(viewModel: LessonsHomeViewModel, item: Effect.RestartLesson) {
    try {
        // The hint is recorded first, so a failure here skips the details fetch entirely.
        viewModel.lessonsService.recordHint(item.lessonId)
        val lessonData = viewModel.lessonsService.getLessonDetails(item.lessonId)
        viewModel.stateStore.dispatchEvent(Event.OnLessonRestarted(lessonData))
    } catch (t: Throwable) {
        Log2.errorWithThrowable("LessonsHomeViewModel", t, "Error when restarting level ${item.lessonId}")
        viewModel.stateStore.dispatchEvent(Event.OnLessonLoadError(item.lessonId))
    }
}
