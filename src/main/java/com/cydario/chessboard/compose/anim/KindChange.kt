/*
 * Holds an index together with its displayed piece and its truth piece.
 */
package com.cydario.chessboard.compose.anim

import com.dorvolio.chessboard.Piece

internal class KindChange(
    val index: Int,
    val displayed: Piece,
    val truthPiece: Piece,
)
