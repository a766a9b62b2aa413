/*
 * Quest details holding a bot that may be null.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestDetails(
    @Json(name = "bot") val bot: BotDetails?,
)
