/*
 * Holds the arguments of one BoardRender.Board call, including the caller's changed and defaults
 * masks. When Compose invokes it with a Composer, it replays that call and returns Unit.
 */
package com.cydario.chessboard.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that redraws the board.
public final class BoardHighlightLambda implements Function2 {
    public final Modifier modifier;
    public final int defaults;
    public final BoardGeometry geometry;
    public final BoardTheme theme;
    public final boolean flipped;
    public final int changed;

    public BoardHighlightLambda(BoardGeometry geometry, BoardTheme theme, Modifier modifier, boolean flipped, int changed, int defaults) {
        this.geometry = geometry;
        this.theme = theme;
        this.modifier = modifier;
        this.flipped = flipped;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing in 1 keeps the captured bits and sets bit 0; for example, a changed value of 6
        // becomes 7 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The defaults mask is passed through unchanged, so omitted parameters keep resolving the
        // same way on every replay.
        BoardRender.INSTANCE.Board(this.geometry, this.theme, this.modifier, this.flipped, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
