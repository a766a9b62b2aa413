/*
 * Holds one move of a lesson: required move notations and a move type, plus optional commentary,
 * response move and audio strings.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonMoveItem(
    val move: String,
    val movePiotr: String,
    val moveCommentary: String?,
    val shortResponseMove: String?,
    val responseMoveCommentary: String?,
    val moveType: LessonMoveResult,
    val moveSan: String,
    val moveCommentaryAudio: String?,
    val responseMoveCommentaryAudio: String?,
)
