package com.cydario.chessboard.compose.anim

import androidx.compose.ui.geometry.Offset

/** True while [position] still differs from the followed square's current offset. */
internal class FollowPositionCollector(private val target: AnimatedSquare) : suspend (Offset) -> Boolean {
    /**
     * The offset is re-read on every call, so this returns false once the position catches up.
     */
    override suspend fun invoke(position: Offset): Boolean = position != target.animationState.offsetAnimatable.value
}
