/*
 * Restart callback for LayoutModifiersKt.Divider: it holds the modifier and color and draws the
 * divider again when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FriendFragmentComponent implements Function2 {
    public final Modifier $modifier;
    public final long $color;

    public FriendFragmentComponent(Modifier $modifier, long $color, int $$default) {
        this.$modifier = $modifier;
        this.$color = $color;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Uses fixed flags 49 (0x31) through updateChangedFlags, not the value of the ignored
        // $$default argument.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(49);
        LayoutModifiersKt.Divider($modifier, $color, $composer, $changed);
        return Unit.INSTANCE;
    }
}
