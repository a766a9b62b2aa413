/*
 * Loads a topic for a LoadTopic effect and reports the outcome to the view model's store. It
 * dispatches TopicLoaded on success, or logs the error with the topic id and dispatches OnError.
 */
package com.cydario.lessons.presentation.test

import com.cydario.lessons.presentation.test.LessonsTestViewModel.Effect
import com.cydario.lessons.presentation.test.LessonsTestViewModel.Event
import com.cydario.logging.Log2

private class LoadTopicCoroutine(
    private val viewModel: LessonsTestViewModel,
    private val request: Effect.LoadTopic,
) {

    suspend operator fun invoke() {
        try {
            val topic = viewModel.lessonsService.getLessonTopic(request.topicId)
            viewModel.store.dispatchEvent(Event.TopicLoaded(topic))
        } catch (e: Exception) {
            Log2.errorWithThrowable("LessonsTestViewModel", e, "Error when loading topic ${request.topicId}")
            viewModel.store.dispatchEvent(Event.OnError(e))
        }
    }
}
