/*
 * Captures a variant, a BoardTheme, a modifier and two booleans. On invoke it draws them through
 * BoardRenderer.renderBoardWithBackground, then returns Unit.
 */
package com.cydario.chessboard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.dorvolio.chessboard.variants.GenericVariant;
import com.cydario.chessboard.compose.render.BoardTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the board with its background using the captured arguments. */
public final class BoardRenderUpdater implements Function2 {
    public final boolean coordinatesVisible;
    public final boolean interactive;
    public final Modifier modifier;
    public final BoardTheme theme;
    public final GenericVariant variant;

    public BoardRenderUpdater(GenericVariant variant, BoardTheme theme, Modifier modifier,
            boolean coordinatesVisible, boolean interactive, int changedFlags) {
        this.variant = variant;
        this.theme = theme;
        this.modifier = modifier;
        this.coordinatesVisible = coordinatesVisible;
        this.interactive = interactive;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // changed is computed from the constant 24577 alone, so renderBoardWithBackground receives
        // the same flag value on every invocation.
        int changed = a3_2.a(24577);
        // coordinatesVisible precedes interactive both here and in the constructor. The two share
        // a type, so swapping them would still compile.
        BoardRenderer.renderBoardWithBackground(this.variant, this.theme, this.modifier,
                this.coordinatesVisible, this.interactive, composer, changed);
        return Unit.INSTANCE;
    }
}
