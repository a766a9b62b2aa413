/*
 * Captures the arguments of one NetworkError call and repeats that call when invoked, passing the
 * composer cast from the first argument and returning Unit.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls NetworkError again with the captured arguments.
 */
public final class RestartableComposeCall implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final int $$changed;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final String $text;
    public final int $$default;

    /**
     * Takes text before enabled and onClick, the same order in which invoke passes them on to
     * NetworkError.
     */
    public RestartableComposeCall(androidx.compose.ui.d_2 modifier, String text, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.$modifier = modifier;
        this.$text = text;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored changed mask first, so a mask of 0 becomes a3_2.a(1)
        // and a mask of 6 becomes a3_2.a(7).
        int updateChangedFlags = a3_2.a(this.$$changed | 1);
        int defaults = this.$$default;
        NetworkErrorKt.NetworkError(this.$modifier, this.$text, this.$enabled, this.$onClick, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
