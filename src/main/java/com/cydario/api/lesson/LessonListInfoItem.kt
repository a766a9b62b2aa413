/*
 * Holds one lesson's id, level and name, read from JSON by Moshi.
 */
package com.cydario.api.lesson

import com.cydario.utils.user.LevelItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonListInfoItem(
    val id: String,
    val level: LevelItem,
    val name: String,
)
