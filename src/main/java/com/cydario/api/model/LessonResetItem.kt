/*
 * Carries one non-null nextTopicId string, parsed from JSON through Moshi.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonResetItem(
    val nextTopicId: String,
)
