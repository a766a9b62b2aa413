/*
 * Replays CardComponentKt.Card with the modifier, color and slots that Card last used, plus the
 * caller's original changed and defaults values. Card hands a new instance to its scope at the end
 * of each run.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final long $color;
    public final fi.n_2 $leadingSlot;
    public final fi.n_2 $trailingSlot;
    public final int $$changed;
    public final int $$default;

    public ProgressLambda(androidx.compose.ui.d_2 modifier, long color, fi.n_2 leadingSlot, fi.n_2 trailingSlot,
            int changed, int defaults) {
        this.$modifier = modifier;
        this.$color = color;
        this.$leadingSlot = leadingSlot;
        this.$trailingSlot = trailingSlot;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Because $$default is the original mask, a defaulted color is replaced again by
        // ColorScheme.getSchemeK on replay rather than keeping the captured value.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        CardComponentKt.Card(this.$modifier, this.$color, this.$leadingSlot, this.$trailingSlot, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
