/*
 * Captures the modifier and icon name of one UsernameLabelKt2.UsernameLabel call, together with
 * its changed and defaults masks, and replays the call when invoked with a composer.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls UsernameLabelKt2.UsernameLabel again with the captured arguments.
 */
public final class IconComposeCall implements Function2 {

    public final androidx.compose.ui.d_2 $modifier;
    public final String $iconName;
    public final int $$changed;
    public final int $$default;

    public IconComposeCall(androidx.compose.ui.d_2 modifier, String iconName, int changed, int defaults) {
        this.$modifier = modifier;
        this.$iconName = iconName;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored changed mask before passing it through a3_2.a. For a
        // stored mask of 4, the value handed over is a3_2.a(5).
        int updateChangedFlags = a3_2.a(this.$$changed | 1);
        int defaults = this.$$default;
        UsernameLabelKt2.UsernameLabel(this.$modifier, this.$iconName, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
