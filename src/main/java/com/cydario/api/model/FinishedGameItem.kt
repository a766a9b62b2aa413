/*
 * Record of one finished game; numericId, humanGameInfo, ratingChange, resultCode and moves may be
 * null, and everything else is required.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

/**
 * Moshi finds FinishedGameItemJsonAdapter for this class by its name.
 */
@JsonClass(generateAdapter = true)
data class FinishedGameItem(
    val id: String,
    val numericId: Long?,
    val category: FinishedGameCategory,
    val finishDate: Long,
    val humanGameInfo: FinishedGamePlayer?,
    val ratingChange: Int?,
    val opponent: FinishedGameOpponent,
    val playerColor: ColorItem,
    val result: FinishedGameResult,
    val resultCode: String?,
    val type: GameType,
    val fen: String,
    val moves: String?,
)
