/*
 * Captures the arrows, colour, geometry and modifier, and when Compose calls it with a Composer,
 * runs BoardArrowsLayerKt.BoardArrows again with those same values and returns Unit.
 */
package com.cydario.chessboard.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that redraws the arrows layer.
public final class BoardContentLambda implements Function2 {
    public final BoardGeometry geometry;
    public final List arrows;
    public final long color;
    public final Modifier modifier;

    public BoardContentLambda(List arrows, long color, BoardGeometry geometry, Modifier modifier, int changed) {
        this.geometry = geometry;
        this.arrows = arrows;
        this.color = color;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags are rebuilt from the constant 1 rather than from the incoming second argument, so
        // the arrows call gets the same flags on every invocation.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        BoardArrowsLayerKt.BoardArrows(this.arrows, this.color, this.geometry, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
