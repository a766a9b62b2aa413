/*
 * Holds a piece set's code, version and its list of board pieces.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InGameBoardPiecesTheme(
    val code: String,
    val version: Int,
    val pieces: List<BoardPiece>,
)
