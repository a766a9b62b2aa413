/*
 * Holds an in-game board theme's code, version, hex colors and board asset.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InGameChessboardTheme(
    val code: String,
    val version: Int,
    val lightSquareFontHexColor: String,
    val darkSquareFontHexColor: String,
    val highlightHexColor: String,
    val legalMoveHexColor: String,
    val board: AvatarAsset,
) {
    /**
     * Joins code and version with an underscore, so code "x" with version 3 gives "x_3".
     */
    val key = "${code}_$version"
}
