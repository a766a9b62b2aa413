/*
 * Captures a variant, a BoardTheme, a float size and two booleans. On invoke it draws them through
 * BoardRenderer.renderChessboard, then returns Unit.
 */
package com.cydario.chessboard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.dorvolio.chessboard.variants.GenericVariant;
import com.cydario.chessboard.compose.render.BoardTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the sized chessboard with the captured arguments. */
public final class BoardSizeUpdater implements Function2 {
    public final boolean coordinatesVisible;
    /**
     * Forwarded unchanged as the third argument of renderChessboard. No range is checked here, so
     * zero or negative values reach it as given.
     */
    public final float size;
    public final boolean interactive;
    public final BoardTheme theme;
    public final GenericVariant variant;

    public BoardSizeUpdater(GenericVariant variant, BoardTheme theme, float size,
            boolean coordinatesVisible, boolean interactive, int changedFlags) {
        this.variant = variant;
        this.theme = theme;
        this.size = size;
        this.coordinatesVisible = coordinatesVisible;
        this.interactive = interactive;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The flag value is a3_2.a applied to the constant 1, so it is identical across
        // invocations.
        int changed = a3_2.a(1);
        BoardRenderer.renderChessboard(this.variant, this.theme, this.size,
                this.coordinatesVisible, this.interactive, composer, changed);
        return Unit.INSTANCE;
    }
}
