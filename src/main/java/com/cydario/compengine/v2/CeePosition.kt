/*
 * Describes a position as a starting FEN, a Chess960 flag and a list of UCI moves, with the
 * standard start ready as a constant.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.variants.standard.startPosition as standardStartPosition

data class CeePosition(
    val initialFen: String,
    val isChess960: Boolean,
    val moves: List<String>,
) {

    companion object {
        val startPosition = standardStartPosition.toCeePosition()
    }
}
