/*
 * Restart callback for LayoutComponentsKt.ProgressBar: it captures the progress state, modifier,
 * height and two flag words, and redraws the bar with them when its scope recomposes.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentLambda implements Function2 {
    public final ProgressBarState $state;
    public final Modifier $modifier;
    public final int $height;
    public final int $$changed;
    public final int $$changed1;

    public ComponentLambda(ProgressBarState $state, Modifier $modifier, int $height, int $$changed, int $$changed1) {
        this.$state = $state;
        this.$modifier = $modifier;
        this.$height = $height;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set on the first flag word before updateChangedFlags, e.g. 2 becomes 3; the
        // second word $$changed1 is forwarded as captured.
        int $changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        LayoutComponentsKt.ProgressBar($state, $modifier, $height, $composer, $changed, $$changed1);
        return Unit.INSTANCE;
    }
}
