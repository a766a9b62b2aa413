/*
 * Implements LessonsService by passing each call straight to InnerLessonsService and applying
 * observeOn(AndroidSchedulers.mainThread()), so success, completion and error signals reach
 * subscribers on the main thread. Nothing is cached or validated here. Retrofit streams are cold,
 * so each subscription to a returned stream sends a new request.
 */
package com.cydario.api.v1.users.lessons

import com.cydario.api.model.LessonItem
import com.cydario.api.model.LessonResetItem
import com.cydario.api.model.RecordedMoveItem
import com.cydario.api.model.TopicItem
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implementation of [LessonsService]
 */
internal class LessonsServiceImpl(
    private val service: InnerLessonsService
) : LessonsService {

    override fun getLesson(): Single<LessonItem> {
        return service.getLesson()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun recordHint(positionId: String): Completable {
        return service.recordHint(positionId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun resetLesson(lessonId: String): Single<LessonResetItem> {
        return service.resetLesson(lessonId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getTopic(topicId: String): Single<TopicItem> {
        return service.getTopic(topicId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun trackVideoWatched(userId: Long, videoUrl: String): Completable {
        return service.trackVideoWatched(userId, videoUrl)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun recordMove(positionId: String, cmMove: String): Single<RecordedMoveItem> =
        service.recordMove(positionId, cmMove)
            .observeOn(AndroidSchedulers.mainThread())

    companion object {

        // const makes this a compile-time string, inlined wherever
        // LessonsServiceImpl.commentOnlyMove is referenced, so a change only takes effect in code
        // that is recompiled.
        const val commentOnlyMove = "comment-only-move"
    }

}
