/*
 * Restart callback for VsIconKt.VsIcon: it keeps the modifier, size and defaults mask and draws
 * the icon again when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VsIconLambda implements Function2 {
    public final Modifier $modifier;
    public final float $size;
    public final int $$default;

    public VsIconLambda(Modifier $modifier, float $size, int $$changed, int $$default) {
        this.$modifier = $modifier;
        this.$size = $size;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Flags are rebuilt from the constant 1; the stored defaults mask is forwarded so
        // defaulted parameters resolve the same way on the rerun.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
        VsIconKt.VsIcon($modifier, $size, $composer, $changed, $$default);
        return Unit.INSTANCE;
    }
}
