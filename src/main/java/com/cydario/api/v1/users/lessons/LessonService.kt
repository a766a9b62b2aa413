/*
 * Declares the lesson endpoints as a Retrofit interface: listing and fetching lessons and topics,
 * recording hints and moves at a position, and resetting a lesson. Each method suspends until its
 * HTTP call completes.
 */
package com.cydario.api.v1.users.lessons

import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonListItem
import com.cydario.api.lesson.LessonMoveRecordItem
import com.cydario.api.lesson.LessonTopicItem
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LessonService {
    /**
     * These paths begin with a slash, so Retrofit resolves them from the host root and drops any
     * path on the base URL.
     */
    @GET("/api/v1/users/me/lessons")
    suspend fun getLessons(): List<LessonListItem>

    @GET("/api/v1/lessons/topics/{topicId}")
    suspend fun getLessonTopic(@Path("topicId") topicId: String): LessonTopicItem

    @POST("/api/v1/lessons/{lessonId}/reset")
    suspend fun resetLesson(@Path("lessonId") lessonId: String)

    @GET("/api/v1/users/me/lessons/current")
    suspend fun getCurrentLesson(): LessonDetailsItem

    @POST("/api/v1/lessons/positions/{positionId}/record-hint")
    suspend fun recordHint(@Path("positionId") positionId: String)

    /**
     * This call uses the v2 prefix, unlike the other calls. cmMove goes into the path, and
     * Retrofit URL-encodes it.
     */
    @POST("/api/v2/lessons/positions/{positionId}/record-move/{cmMove}")
    suspend fun recordMove(
        @Path("positionId") positionId: String,
        @Path("cmMove") cmMove: String,
    ): LessonMoveRecordItem

    @GET("/api/v1/users/me/lessons/{lessonId}")
    suspend fun getLessonDetails(@Path("lessonId") lessonId: String): LessonDetailsItem
}
