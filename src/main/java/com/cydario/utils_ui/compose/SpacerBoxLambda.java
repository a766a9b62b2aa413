/*
 * Restart callback for ThemedSpacerKt.ThemedSpacerBox: it holds the modifier, size and color and
 * repeats the box spacer call when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerBoxLambda implements Function2 {
    public final Modifier $modifier;
    public final float $size;
    public final long $color;

    public SpacerBoxLambda(Modifier $modifier, float $size, long $color, int $$changed) {
        this.$modifier = $modifier;
        this.$size = $size;
        this.$color = $color;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Flags are rebuilt from the constant 1, so the constructor's $$changed argument does not
        // take part.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ThemedSpacerKt.ThemedSpacerBox($modifier, $size, $color, $composer, $changed);
        return Unit.INSTANCE;
    }
}
