package com.cydario.lessons.presentation.home

import com.cydario.logging.Log2

/**
 * Loads the details of the effect's level and reports the result, or the failure, to the state store.
 */
internal suspend fun LessonsHomeViewModel.loadLesson(effect: LessonsHomeViewModel.Effect.LoadLesson) {
    // Kept outside the try so the error event can still report which lesson failed.
    val lessonId = effect.lessonId
    try {
        val lessonDetails = lessonsService.getLessonDetails(effect.lessonId)
        stateStore.dispatchEvent(LessonsHomeViewModel.Event.LessonLoaded(lessonDetails))
    } catch (e: Throwable) {
        // Every failure is logged and reported, so the store always gets either a loaded event or
        // an error event.
        Log2.errorWithThrowable("LessonsHomeViewModel", e, "Error when loading level $lessonId")
        stateStore.dispatchEvent(LessonsHomeViewModel.Event.OnLessonLoadError(lessonId))
    }
}
