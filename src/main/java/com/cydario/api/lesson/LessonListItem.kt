/*
 * Pairs a lesson's info item with its completion item.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonListItem(
    val lesson: LessonListInfoItem,
    val completion: LessonListCompletionItem,
)
