/*
 * Pairs a piece's animation handle with the source and destination squares and a flag for running
 * the motion in reverse.
 */
package com.cydario.chessboard.compose.anim

import com.dorvolio.chessboard.Square

class Motion(
    val handle: PieceAnimationState,
    val from: Square,
    val to: Square,
    val reversed: Boolean,
)
