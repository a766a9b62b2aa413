/*
 * Captures a modifier and an icon resource, so a two-argument call can render HintTextsDefault.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimeControlIconContent implements Function2 {
    public final Modifier $modifier;
    public final int $iconRes;

    public TimeControlIconContent(Modifier modifier, int iconRes) {
        this.$modifier = modifier;
        this.$iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The resource goes first, then the composer and the modifier; the second argument's value
        // is not used.
        return TimeControlComposablesKt.HintTextsDefault(this.$iconRes, composer, this.$modifier);
    }
}
