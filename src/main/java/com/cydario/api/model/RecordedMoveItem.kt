/*
 * Data class holding four move-result fields, each of them allowed to be null.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordedMoveItem(
    val moveId: String?,
    val nextTopicId: String?,
    val lessonScore: Int?,
    val isPassed: Boolean?,
)
