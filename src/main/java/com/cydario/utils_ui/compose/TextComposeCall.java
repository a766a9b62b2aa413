/*
 * Captures every argument of one UsernameLabelKt.UsernameLabel call, including a color palette, a
 * long duration and a float weight. When invoked with a composer, it replays them in the same
 * order and returns Unit.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v2.r1_2;

/**
 * Restart lambda that calls UsernameLabel again with the captured arguments.
 */
public final class TextComposeCall implements Function2 {
    public final String $label;
    public final androidx.compose.ui.d_2 $modifier;
    public final String $contentDescription;
    public final r1_2 $colorPalette;
    /**
     * Kept as a long and passed back unchanged, with no conversion here.
     */
    public final long $duration;
    public final float $weight;
    public final int $$changed;
    public final int $$default;

    public TextComposeCall(String label, androidx.compose.ui.d_2 modifier, String contentDescription, r1_2 colorPalette, long duration, float weight, int changed, int defaults) {
        this.$label = label;
        this.$modifier = modifier;
        this.$contentDescription = contentDescription;
        this.$colorPalette = colorPalette;
        this.$duration = duration;
        this.$weight = weight;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored changed mask before a3_2.a, so a stored mask of 2
        // reaches it as 3. The defaults mask is passed on untouched.
        int updateChangedFlags = a3_2.a(this.$$changed | 1);
        int defaults = this.$$default;
        UsernameLabelKt.UsernameLabel(this.$label, this.$modifier, this.$contentDescription, this.$colorPalette, this.$duration, this.$weight, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
