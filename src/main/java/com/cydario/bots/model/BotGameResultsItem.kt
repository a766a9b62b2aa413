/*
 * Describes one bot game result for JSON, including personality, position strings, side played,
 * result and help flags; coachMode falls back to false.
 */
package com.cydario.bots.model

import com.cydario.api.model.ColorItem
import com.cydario.utils.chess.GameResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotGameResultsItem(
    val personalityId: String,
    val tcn: String,
    val fen: String,
    val playAs: ColorItem,
    val gameResult: GameResult,
    val hadHelp: Boolean,
    val coachMode: Boolean = false,
)
