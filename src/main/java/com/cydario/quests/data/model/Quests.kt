/*
 * Holds the list of quest tasks, the remaining time and the weekly challenge, which Moshi reads
 * from and writes to JSON.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Quests(
    @Json(name = "tasks") val tasks: List<QuestsTask>,
    @Json(name = "timeRemaining") val timeRemaining: Long,
    @Json(name = "weeklyChallenge") val weeklyChallenge: QuestsWeeklyChallenge
)
