/*
 * Replays a StatusBadges.NumberBadge call using the captured modifier, nullable index, BadgeColor
 * style, tonal elevation and defaults mask. The composer comes from the first invoke argument and
 * the second is ignored.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentContentLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final Integer $index;
    public final BadgeColor $style;
    public final float $tonalElevation;
    public final int $$changed;
    public final int $$default;

    public ComponentContentLambda(androidx.compose.ui.d_2 modifier, Integer index, BadgeColor style, float tonalElevation,
            int changed, int defaults) {
        this.$modifier = modifier;
        this.$index = index;
        this.$style = style;
        this.$tonalElevation = tonalElevation;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // The changed bits receive bit 0 before a3_2.a on every call, while $$default is passed as
        // captured, so omitted arguments stay omitted on replay.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        StatusBadges.NumberBadge(this.$modifier, this.$index, this.$style, this.$tonalElevation, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
