/*
 * Reloads lesson details for a ReloadLesson effect and reports the outcome to the view model's
 * store. It dispatches LessonReloaded on success, or logs the error with the lesson id and
 * dispatches OnError.
 */
package com.cydario.lessons.presentation.test

import com.cydario.lessons.presentation.test.LessonsTestViewModel.Effect
import com.cydario.lessons.presentation.test.LessonsTestViewModel.Event
import com.cydario.logging.Log2

private class LoadLessonDetailsCoroutine(
    private val viewModel: LessonsTestViewModel,
    private val request: Effect.ReloadLesson,
) {

    suspend operator fun invoke() {
        try {
            val topic = viewModel.lessonsService.getLessonDetails(request.lessonId)
            viewModel.store.dispatchEvent(Event.LessonReloaded(topic))
        } catch (e: Exception) {
            Log2.errorWithThrowable("LessonsTestViewModel", e, "Error when reloading lesson ${request.lessonId}")
            viewModel.store.dispatchEvent(Event.OnError(e))
        }
    }
}
