/*
 * Public contract for lesson operations, mirroring InnerLessonsService method for method without
 * its HTTP annotations. LessonsServiceImpl fulfils it by delegating and moving delivery to the
 * Android main thread.
 */
package com.cydario.api.v1.users.lessons

import com.cydario.api.model.LessonItem
import com.cydario.api.model.LessonResetItem
import com.cydario.api.model.RecordedMoveItem
import com.cydario.api.model.TopicItem
import io.reactivex.Completable
import io.reactivex.Single

interface LessonsService {

    fun getLesson(): Single<LessonItem>

    fun recordHint(positionId: String): Completable

    fun resetLesson(lessonId: String): Single<LessonResetItem>

    fun getTopic(topicId: String): Single<TopicItem>

    fun trackVideoWatched(userId: Long, videoUrl: String): Completable

    fun recordMove(
        positionId: String,
        cmMove: String
    ): Single<RecordedMoveItem>
}
