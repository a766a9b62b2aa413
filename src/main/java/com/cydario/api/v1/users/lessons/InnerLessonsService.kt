/*
 * Retrofit declaration of the lesson endpoints. Each method maps to one HTTP call, made when the
 * returned Single or Completable is subscribed, with path segments filled from its arguments.
 * LessonsServiceImpl wraps it for callers.
 */
package com.cydario.api.v1.users.lessons

import com.cydario.api.model.LessonItem
import com.cydario.api.model.LessonResetItem
import com.cydario.api.model.RecordedMoveItem
import com.cydario.api.model.TopicItem
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface InnerLessonsService {

    @GET("v1/users/lessons")
    fun getLesson(): Single<LessonItem>

    @POST("v1/lessons/positions/{positionId}/record-hint")
    fun recordHint(@Path("positionId") positionId: String): Completable

    @POST("v1/lessons/{lessonId}/reset")
    fun resetLesson(@Path("lessonId") lessonId: String): Single<LessonResetItem>

    @GET("v1/lessons/topics/{topicId}")
    fun getTopic(@Path("topicId") topicId: String): Single<TopicItem>

    @PUT("v1/users/{userId}/view-cm-videos/{chessVideoUrl}")
    fun trackVideoWatched(
        @Path("userId") userId: Long,
        @Path("chessVideoUrl") videoUrl: String
    ): Completable

    @POST("v1/lessons/positions/{positionId}/record-move/{cmMove}")
    fun recordMove(
        @Path("positionId") positionId: String,
        @Path("cmMove") cmMove: String
    ): Single<RecordedMoveItem>
}
