package com.cydario.api.model

import com.squareup.moshi.s_2

/**
 * Nullable fields may be absent or null in JSON. The others are required.
 */
@s_2(generateAdapter = true)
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
