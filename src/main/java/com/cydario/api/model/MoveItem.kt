/*
 * One move in several notations plus its type; the commentary, short response and audio fields may
 * be null.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveItem(
    val move: String,
    val movePiotr: String,
    val moveCommentary: String?,
    val shortResponseMove: String?,
    val responseMoveCommentary: String?,
    val moveType: MoveType,
    val moveSan: String,
    val moveCommentaryAudio: String?,
    val responseMoveCommentaryAudio: String?,
)
