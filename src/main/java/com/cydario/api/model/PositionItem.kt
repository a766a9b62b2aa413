/*
 * Holds one position: its FEN, hyperPosition, number, userToMove value, optional advice, about and
 * wrong-move texts with matching audio, and its moves, mapped through Moshi.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionItem(
    val id: String,
    val type: PositionType,
    val positionNumber: Int,
    val fen: String,
    val hyperPosition: String,
    val advice1: String?,
    val userToMove: Int,
    val standardWrongMoveCommentary: String?,
    val about: String?,

    val aboutAudio: String?,
    val advice1Audio: String?,
    val standardWrongMoveCommentaryAudio: String?,

    val moves: List<MoveItem>,
)
