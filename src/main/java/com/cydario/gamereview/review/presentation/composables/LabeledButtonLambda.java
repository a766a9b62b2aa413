/*
 * Captures an icon, label, size, enabled flag, click handler, modifier and flags for one
 * navigation button. On invoke it forwards them with the composer to
 * ReviewComposablesKt.navigationButton and returns that call's result.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import icon.ButtonIcon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledButtonLambda implements Function2 {
    public final ButtonIcon $icon;
    public final String $label;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $$changed;
    public final float $size;
    public final boolean $enabled;

    public LabeledButtonLambda(ButtonIcon icon, String label, float size, boolean enabled, Function0 onClick, Modifier modifier, int changed) {
        this.$icon = icon;
        this.$label = label;
        this.$size = size;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // navigationButton takes the size first and the enabled flag last, an order that differs
        // from the constructor's, so a new parameter has to be placed in both lists by position.
        return ReviewComposablesKt.navigationButton(this.$size, this.$$changed, composer, this.$modifier, this.$label, this.$onClick, this.$icon, this.$enabled);
    }
}
