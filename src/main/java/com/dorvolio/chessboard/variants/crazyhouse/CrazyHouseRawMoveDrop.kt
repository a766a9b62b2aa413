/*
 * Holds a drop of one piece onto one square as an UnsupportedMove tagged with the crazy-house
 * variant.
 */
package com.dorvolio.chessboard.variants.crazyhouse

import com.dorvolio.chessboard.GameVariant
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.UnsupportedMove
import com.dorvolio.chessboard.Square

data class CrazyHouseRawMoveDrop(
    val piece: Piece,
    val at: Square
) : UnsupportedMove(GameVariant.CRAZY_HOUSE)
