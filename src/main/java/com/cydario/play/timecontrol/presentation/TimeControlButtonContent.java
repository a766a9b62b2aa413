/*
 * Captures a title resource, a modifier and a click handler, so a two-argument call can draw
 * GoToFriendsButtonDefault with them.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeControlButtonContent implements Function2 {
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $titleRes;

    public TimeControlButtonContent(int titleRes, Modifier modifier, Function0 onClick) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$titleRes = titleRes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The unboxed second argument is not used; titleRes leads, followed by the composer, the
        // modifier and onClick.
        return TimeControlComposablesKt.GoToFriendsButtonDefault(this.$titleRes, composer, this.$modifier, this.$onClick);
    }
}
