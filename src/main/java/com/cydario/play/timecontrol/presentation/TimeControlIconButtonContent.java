/*
 * Stores a dirty mask, a modifier and a click handler, so a two-argument call draws
 * StartGameButtonComposable.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeControlIconButtonContent implements Function2 {
    public final int $$dirty;
    public final Function0 $onClick;
    public final Modifier $startButtonModifier;

    /**
     * The modifier parameter is stored as $startButtonModifier, and parameter order differs from
     * field order.
     */
    public TimeControlIconButtonContent(int dirty, Modifier modifier, Function0 onClick) {
        this.$onClick = onClick;
        this.$startButtonModifier = modifier;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the stored dirty value is forwarded; the incoming int is unboxed and discarded.
        return TimeControlPopupKt.StartGameButtonComposable(this.$$dirty, composer, this.$startButtonModifier, this.$onClick);
    }
}
