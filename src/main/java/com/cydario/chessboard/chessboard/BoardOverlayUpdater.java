/*
 * Stores two ComposeFunction3 slots, a width, a height and a flag int. On invoke it calls
 * ChessboardLandscapeLayout with them and returns that call's result directly instead of Unit.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;

import fi.ComposeFunction3;

import kotlin.jvm.functions.Function2;

/** Recomposes the landscape chessboard layout with the captured arguments. */
public final class BoardOverlayUpdater implements Function2 {
    public final ComposeFunction3 content;
    public final float width;
    public final float height;
    public final ComposeFunction3 overlay;
    public final int changedFlags;

    public BoardOverlayUpdater(ComposeFunction3 content, float width, float height,
            ComposeFunction3 overlay, int changedFlags) {
        this.content = content;
        this.width = width;
        this.height = height;
        this.overlay = overlay;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The argument order differs from the constructor's: the two floats and changedFlags come
        // first, then the composer, then content and overlay. changedFlags is passed without any
        // adjustment.
        return ChessboardLayouts.ChessboardLandscapeLayout(this.width, this.height,
                this.changedFlags, composer, this.content, this.overlay);
    }
}
