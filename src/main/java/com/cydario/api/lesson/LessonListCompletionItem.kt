/*
 * Pairs a lesson's completion status with an integer progress value.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonListCompletionItem(
    val status: LessonCompletionStatus,
    val progress: Int
)
