/*
 * Pairs one quest task's data with its optional details and whether its reward can be claimed, for
 * Moshi JSON.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestsTask(
    @Json(name = "task") val task: QuestTaskData,
    @Json(name = "details") val details: QuestDetails?,
    @Json(name = "canClaimReward") val canClaimReward: Boolean
)
