/*
 * Immutable description of one puzzle to solve: its starting position, move list, rating, the side
 * the player takes, and its themes.
 */
package com.cydario.puzzles.worldmap.model

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.Color2

data class WorldSolvePuzzle(
    val id: Long,
    val startingPosition: StandardPosition,
    val moves: List<Move2>,
    val rating: Int,
    val playerColor: Color2,
    val userMovesFirst: Boolean,
    val themes: List<Theme>,
) {
    data class Theme(
        val url: String,
        val name: String,
        val speechText: String,
    )
}
