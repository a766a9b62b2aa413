/*
 * Replays a ToolbarComponents.ToolbarWithSlots call with the captured modifier, color, content and
 * both slots. The composer comes from the first invoke argument and the second is ignored.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComponentLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final long $color;
    public final fi.n_2 $content;
    public final fi.n_2 $leadingSlot;
    public final fi.n_2 $trailingSlot;
    public final int $$changed;
    public final int $$default;

    public IconComponentLambda(androidx.compose.ui.d_2 modifier, long color, fi.n_2 content, fi.n_2 leadingSlot,
            fi.n_2 trailingSlot, int changed, int defaults) {
        this.$modifier = modifier;
        this.$color = color;
        this.$content = content;
        this.$leadingSlot = leadingSlot;
        this.$trailingSlot = trailingSlot;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        // CardComponentKt.Card resolves everything itself and calls ToolbarWithSlots with defaults
        // 0. This replay instead passes the captured $$default, so ToolbarWithSlots may resolve
        // its own defaults.
        ToolbarComponents.ToolbarWithSlots(this.$modifier, this.$color, this.$content, this.$leadingSlot, this.$trailingSlot, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
