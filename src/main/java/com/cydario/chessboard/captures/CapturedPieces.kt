/*
 * Immutable per-type counts of captured pieces, plus a signed points figure and the color the
 * pieces are drawn in.
 */
package com.cydario.chessboard.captures

import com.dorvolio.entities.Color2

data class CapturedPieces(
    val capturedPawns: Int = 0,
    val capturedKnights: Int = 0,
    val capturedBishops: Int = 0,
    val capturedRooks: Int = 0,
    val capturedQueens: Int = 0,
    val points: Int = 0,
    val color: Color2 = Color2.WHITE,
)
