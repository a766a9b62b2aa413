/*
 * Holds a level's id, piece, number, stars and order, all of which have defaults; EMPTY matches
 * the no-argument defaults except that its piece is "pawn".
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelData(
    val level_id: Long = 0,
    val piece: String = "",
    val number: Int = 0,
    val stars: Int = 0,
    val order: Int = 0,
) {
    companion object {
        val EMPTY =
            LevelData(
                level_id = 0,
                piece = "pawn",
                number = 0,
                stars = 0,
                order = 0,
            )
    }
}
