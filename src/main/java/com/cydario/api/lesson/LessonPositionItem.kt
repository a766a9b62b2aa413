/*
 * Holds one lesson position parsed from JSON: identifying, board and numeric fields, six optional
 * text or audio strings, and its moves.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonPositionItem(
    val id: String,
    val type: LessonMoveType,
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
    val moves: List<LessonMoveItem>
)
