/*
 * Pairs a piece id with its origin square; equality compares both.
 */
package com.cydario.chessboard.compose.anim

import com.dorvolio.chessboard.Square
import com.cydario.chessboard.compose.state.PieceId

data class HeldPiece(val pieceId: PieceId, val from: Square)
