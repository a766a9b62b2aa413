/*
 * Three-argument content lambda that hands its stored state and action callback, together with the
 * incoming v_2 scope and composer, to TimeControlListAnimated.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;

import com.cydario.play.timecontrol.model.TimeControlState;

import kotlin.jvm.functions.Function1;

import transition.effects.v_2;

public final class TimeControlFooterContent implements fi.n_2 {
    public final Function1 $onAction;
    public final TimeControlState $state;

    public TimeControlFooterContent(TimeControlState timeControlState, Function1 onAction) {
        this.$state = timeControlState;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ((Integer) p3).intValue();
        // The third argument is only unboxed; its value is not forwarded.
        return TimeControlPopupKt.TimeControlListAnimated(this.$state, this.$onAction, (v_2) p1, (Composer) p2);
    }
}
