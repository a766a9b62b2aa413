/*
 * Holds one bot game result for JSON mapping with Moshi; only coachMode may be absent, and it
 * defaults to false.
 */
package com.cydario.bots.model

import com.cydario.api.model.ColorItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotRobotGameResultsItem(
    val computer: String,
    val fen: String,
    val gameResultId: Int,
    val moveList: String,
    val userPosition: ColorItem,
    val withHelp: Boolean,
    val coachMode: Boolean = false
)
