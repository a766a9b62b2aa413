/*
 * Exposes the list of pending motions and a step that advances them.
 */
package com.cydario.chessboard.compose.anim;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AnimationQueue {
    void advance();

    @NotNull
    List<Motion> getPendingAnimations();
}
