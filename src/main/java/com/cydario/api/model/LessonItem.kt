package com.cydario.api.model

import android.os.Parcelable
import com.cydario.utils.user.LevelItem
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel between screens; the generated adapter maps the same fields to JSON
 * keys.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LessonItem(
    val level: LevelItem,
    val id: String,
    val name: String,
    val description: String,
    val topicCount: Int,
    val stars: Int,
    val passedPercentageForLevel: Int,
    val totalScorePercentage: Int,
    val levelPercentage: Int,
    val isPassed: Boolean,
    val isCompleted: Boolean,
    val nextTopicId: String?,
    val nextPositionIndex: Int?,
    val video: NewLessonVideoItem,
) : Parcelable {
    companion object {
        /**
         * Returns a new item; only the video's isViewed flag changes, and the passed lesson is
         * untouched.
         */
        fun markVideoAsWatched(lesson: LessonItem) = lesson.copy(video = lesson.video.copy(isViewed = true))

        // A new topic starts again at the first position
        fun setNewTopicId(lesson: LessonItem, topicId: String) =
            lesson.copy(nextTopicId = topicId, nextPositionIndex = 0)

        /**
         * Keeps nextTopicId, so only the position within the current topic moves.
         */
        fun setNextPositionIndex(lesson: LessonItem, positionIndex: Int) =
            lesson.copy(nextPositionIndex = positionIndex)
    }
}
