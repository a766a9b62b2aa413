/*
 * Describes one chessboard theme: gem and star counts, four flags, thumbnail and preview assets,
 * and its in-game model.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChessboardTheme(
    val gems: Int,
    val stars: Int,
    val free: Boolean,
    val isNew: Boolean,
    val isGold: Boolean,
    val isPurchased: Boolean,
    val thumbnail: AvatarAsset,
    val preview: AvatarAsset,
    val inGameModel: InGameChessboardTheme,
)
