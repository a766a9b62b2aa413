/*
 * Forwards each lesson operation unchanged to LessonService and returns its result, so callers use
 * this class rather than the Retrofit interface. It adds no caching, mapping or error handling, so
 * failures thrown by the service reach the caller directly.
 */
package com.cydario.api.v1.users.lessons

import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonListItem
import com.cydario.api.lesson.LessonMoveRecordItem
import com.cydario.api.lesson.LessonTopicItem

class LessonRepository(
    private val service: LessonService,
) {
    suspend fun getLessons(): List<LessonListItem> {
        return service.getLessons()
    }

    suspend fun getCurrentLesson(): LessonDetailsItem {
        return service.getCurrentLesson()
    }

    suspend fun getLessonDetails(lessonId: String): LessonDetailsItem {
        return service.getLessonDetails(lessonId)
    }

    suspend fun getLessonTopic(topicId: String): LessonTopicItem {
        return service.getLessonTopic(topicId)
    }

    /**
     * The id given here is passed to the service as the positionId path value.
     */
    suspend fun recordHint(id: String) {
        service.recordHint(id)
    }

    suspend fun recordMove(positionId: String, cmMove: String): LessonMoveRecordItem {
        return service.recordMove(positionId, cmMove)
    }

    suspend fun resetLesson(id: String) {
        service.resetLesson(id)
    }
}
