/*
 * Wraps a single LessonSettingsData under the JSON key data.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonsSettingsItem(
    val data: LessonSettingsData
)
