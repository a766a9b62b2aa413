/*
 * Captures one arrow, its colour and the board geometry, and when Compose invokes it, calls
 * BoardArrowsLayerKt.ArrowReveal again with them.
 */
package com.cydario.chessboard.compose.render;

import androidx.compose.runtime.Composer;

import com.cydario.chessboard.compose.BoardArrow;

import kotlin.jvm.functions.Function2;

// Recomposition lambda that redraws a single arrow reveal.
public final class BoardSquareLambda implements Function2 {
    public final BoardGeometry geometry;
    public final int changed;
    public final BoardArrow arrow;
    public final long color;

    public BoardSquareLambda(BoardArrow arrow, long color, BoardGeometry geometry, int changed) {
        this.geometry = geometry;
        this.arrow = arrow;
        this.color = color;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changed value goes in unmodified, and ArrowReveal's result is returned as
        // is.
        return BoardArrowsLayerKt.ArrowReveal(this.changed, this.color, composer, this.arrow, this.geometry);
    }
}
