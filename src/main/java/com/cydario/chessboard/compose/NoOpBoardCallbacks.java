/*
 * Implements all six BoardCallbacks methods with empty bodies. BoardCallbackResetEffect hands the
 * shared INSTANCE to a controller on disposal, and calls on it have no effect.
 */
package com.cydario.chessboard.compose;

import org.jetbrains.annotations.NotNull;

public final class NoOpBoardCallbacks implements BoardCallbacks {
    @NotNull
    public static final NoOpBoardCallbacks INSTANCE = new NoOpBoardCallbacks();

    @Override
    public void setFlipped(boolean flipped) {
    }

    @Override
    public void setAnimating(boolean animating) {
    }

    @Override
    public void setInteractive(boolean interactive) {
    }

    @Override
    public void setCoordinatesVisible(boolean visible) {
    }

    @Override
    public void playIllegalMove() {
    }

    @Override
    public void playCheck() {
    }
}
