package com.cydario.chessboard.compose.anim

import com.dorvolio.chessboard.Square

/**
 * Data class: two held pieces are equal when both id and source square match.
 */
data class HeldPiece(val pieceId: Int, val from: Square)
