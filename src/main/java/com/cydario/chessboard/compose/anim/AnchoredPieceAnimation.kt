package com.cydario.chessboard.compose.anim

import androidx.compose.ui.geometry.Offset
import com.cydario.bots.presentation.game.BotsGameSupplier2

class AnchoredPieceAnimation(
    private val piece: PieceAnimationState,
    private val currentAnchor: BotsGameSupplier2,
) : AnimatedSquare {
    /**
     * The anchor is invoked on every read rather than stored; the cast fails if it returns
     * something other than an Offset.
     */
    override val startTime: Offset
        get() = currentAnchor.invoke() as Offset
    override val animationState: PieceAnimationState
        get() = piece
}
