/*
 * Daily quest task record: id, type, actionsCount, actionsDoneCount and stars are required, and
 * gems defaults to null when the JSON omits it.
 */
package com.cydario.quests.data.model

import com.cydario.api.model.QuestsDailyTaskType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestTaskData(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: QuestsDailyTaskType,
    @Json(name = "actionsCount") val actionsCount: Int,
    @Json(name = "actionsDoneCount") val actionsDoneCount: Int,
    @Json(name = "stars") val stars: Int,
    @Json(name = "gems") val gems: Int? = null,
)
