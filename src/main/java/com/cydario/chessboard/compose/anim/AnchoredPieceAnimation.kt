package com.cydario.chessboard.compose.anim

import androidx.compose.ui.geometry.Offset

class AnchoredPieceAnimation(
    private val piece: PieceAnimationState,
    private val currentAnchor: () -> Any,
) : AnimatedSquare {
    /**
     * The anchor is invoked on every read rather than stored; the cast fails if it returns
     * something other than an Offset. The offset is handed on packed, x in the high 32 bits.
     */
    override fun getStartTime(): Long = (currentAnchor.invoke() as Offset).packedValue

    override fun getAnimationState(): PieceAnimationState = piece
}
