/*
 * Describes one board-pieces theme with its in-game model, gem and star counts, four flags and
 * thumbnail.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoardPiecesTheme(
    val inGameModel: InGameBoardPiecesTheme,
    val gems: Int,
    val stars: Int,
    val free: Boolean,
    val isNew: Boolean,
    val isGold: Boolean,
    val isPurchased: Boolean,
    val thumbnail: AvatarAsset,
)
