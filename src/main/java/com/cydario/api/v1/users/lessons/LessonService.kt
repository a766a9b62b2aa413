package com.cydario.api.v1.users.lessons

import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonListItem
import com.cydario.api.lesson.LessonMoveRecordItem
import com.cydario.api.lesson.LessonTopicItem
import zj.f_2
import zj.o_2
import zj.s_2

interface LessonService {
    @f_2("/api/v1/users/me/lessons")
    suspend fun getLessons(): List<LessonListItem>

    /**
     * Not under users/me, unlike the lesson list and details.
     */
    @f_2("/api/v1/lessons/topics/{topicId}")
    suspend fun getLessonTopic(@s_2("topicId") topicId: String): LessonTopicItem

    @o_2("/api/v1/lessons/{lessonId}/reset")
    suspend fun resetLesson(@s_2("lessonId") lessonId: String)

    /**
     * Same shape as getLessonDetails, so a lessonId of "current" would reach this endpoint.
     */
    @f_2("/api/v1/users/me/lessons/current")
    suspend fun getCurrentLesson(): LessonDetailsItem

    @o_2("/api/v1/lessons/positions/{positionId}/record-hint")
    suspend fun recordHint(@s_2("positionId") positionId: String)

    /**
     * The only v2 path here; cmMove goes in the path, not a body.
     */
    @o_2("/api/v2/lessons/positions/{positionId}/record-move/{cmMove}")
    suspend fun recordMove(
        @s_2("positionId") positionId: String,
        @s_2("cmMove") cmMove: String,
    ): LessonMoveRecordItem

    @f_2("/api/v1/users/me/lessons/{lessonId}")
    suspend fun getLessonDetails(@s_2("lessonId") lessonId: String): LessonDetailsItem
}
