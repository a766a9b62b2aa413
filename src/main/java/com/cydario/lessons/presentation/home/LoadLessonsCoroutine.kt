/*
 * Loads the full lesson list and then the current lesson, and reports the outcome to the view
 * model's state store as either one AllLessonsLoaded event or one OnAllLessonsLoadError event. If
 * the list request fails, the function stops there. An HTTP 404 on the current lesson makes it
 * fetch the details of the last listed lesson instead. Any other failure is reported as an error.
 */
package com.cydario.lessons.presentation.home

import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event
import com.cydario.logging.Log2
import retrofit2.HttpException

internal suspend fun loadLessonsCoroutine(viewModel: LessonsHomeViewModel) {
    val gotLessonList = try {
        viewModel.lessonsService.getLessons()
    } catch (t: Throwable) {
        Log2.errorWithThrowable("LessonsHomeViewModel", t, "Error when loading all lessons")
        viewModel.stateStore.dispatchEvent(Event.OnAllLessonsLoadError(t))
        return
    }

    try {
        val gotCurrentLesson = viewModel.lessonsService.getCurrentLesson()
        viewModel.stateStore.dispatchEvent(Event.AllLessonsLoaded(allLessons = gotLessonList, currentLesson = gotCurrentLesson))
    } catch (t: Throwable) {
        Log2.errorWithThrowable("LessonsHomeViewModel", t, "Error when loading the current lesson")
        // No current lesson yet: fall back to the last lesson of the list
        if (t is HttpException && t.code() == 404) {
            try {
                // Any failure in this block is caught below and sent as a load error, including
                // one from last() on the list.
                val lastLessonId = gotLessonList.last().lesson.id
                val lastLesson = viewModel.lessonsService.getLessonDetails(lastLessonId)
                viewModel.stateStore.dispatchEvent(Event.AllLessonsLoaded(allLessons = gotLessonList, currentLesson = lastLesson))
            } catch (tt: Throwable) {
                Log2.errorWithThrowable("LessonsHomeViewModel", tt, "Error when loading the last available lesson")
                viewModel.stateStore.dispatchEvent(Event.OnAllLessonsLoadError(tt))
            }
        } else {
            viewModel.stateStore.dispatchEvent(Event.OnAllLessonsLoadError(t))
        }
    }
}
