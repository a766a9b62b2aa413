/*
 * Restart callback for ThemedSpacerKt.ThemedSpacer: it keeps the modifier, size, color and
 * defaults mask and repeats the spacer call when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {
    public final Modifier $modifier;
    public final float $size;
    public final long $color;
    public final int $$default;

    public SpacerLambda(Modifier $modifier, float $size, long $color, int $$changed, int $$default) {
        this.$modifier = $modifier;
        this.$size = $size;
        this.$color = $color;
        // The defaults mask is kept so the rerun again picks the theme color when bit 4 was set.
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Fixed flags 7 go through updateChangedFlags; the captured $$changed value is not used.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(7);
        ThemedSpacerKt.ThemedSpacer($modifier, $size, $color, $composer, $changed, $$default);
        return Unit.INSTANCE;
    }
}
