/*
 * Replays a ToolbarComponents.TitledToolbar call with the captured title, modifier, color, leading
 * and trailing slots and defaults mask. The composer is cast from the first invoke argument and
 * the second one is ignored.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComponentLambda implements Function2 {
    public final String $title;
    public final androidx.compose.ui.d_2 $modifier;
    public final long $color;
    public final fi.n_2 $leadingSlot;
    public final fi.n_2 $trailingSlot;
    public final int $$changed;
    public final int $$default;

    public TextComponentLambda(String title, androidx.compose.ui.d_2 modifier, long color, fi.n_2 leadingSlot,
            fi.n_2 trailingSlot, int changed, int defaults) {
        this.$title = title;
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
        // The title goes first, ahead of the modifier. The changed bits get bit 0 set and
        // $$default is forwarded untouched.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        ToolbarComponents.TitledToolbar(this.$title, this.$modifier, this.$color, this.$leadingSlot, this.$trailingSlot, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
