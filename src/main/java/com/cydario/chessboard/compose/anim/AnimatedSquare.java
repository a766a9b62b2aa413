/*
 * Exposes a square's piece animation state and when its animation started.
 */
package com.cydario.chessboard.compose.anim;

import org.jetbrains.annotations.NotNull;

public interface AnimatedSquare {
    @NotNull
    PieceAnimationState getAnimationState();

    long getStartTime();
}
