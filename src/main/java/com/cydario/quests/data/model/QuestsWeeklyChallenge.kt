/*
 * Describes one weekly challenge as read from JSON. Each property maps to a key of the same name,
 * and every property is non-null, so parsing fails when a key is missing.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestsWeeklyChallenge(
    @Json(name = "id")
    val id: String,
    @Json(name = "tasksToComplete")
    val tasksToComplete: Int,
    @Json(name = "completedTasksCount")
    val completedTasksCount: Int,
    @Json(name = "canClaimReward")
    val canClaimReward: Boolean,
    @Json(name = "timeRemaining")
    val timeRemaining: Long,
    @Json(name = "stars")
    val stars: Int,
)
