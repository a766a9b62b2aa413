/*
 * Reward claim body with a required type and an optional relationId.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimRewardRequest(
    @Json(name = "relationId") val relationId: String?,
    @Json(name = "type") val type: String,
)
