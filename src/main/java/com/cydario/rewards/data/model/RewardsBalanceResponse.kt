/*
 * JSON shape of a stored balance; either count may be absent or null.
 */
package com.cydario.rewards.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsBalanceResponse(
    val stars: Int?,
    val gems: Int?,
)
