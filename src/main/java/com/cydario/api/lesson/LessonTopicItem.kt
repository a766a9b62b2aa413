/*
 * Groups a lesson topic's number and name with the positions it contains, as read from JSON.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonTopicItem(
    val id: String,
    val lessonId: String,
    val topicNumber: Int,
    val name: String,
    val positions: List<LessonPositionItem>
)
