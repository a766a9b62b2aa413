/*
 * Captures a state, an action handler, a modifier and an int, so a two-argument call can render
 * TimeControlPanelComposable.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.play.timecontrol.model.TimeControlState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimeControlLabelContent implements Function2 {
    public final Function1 $handleTimeControlAction;
    /**
     * Passed as the composable's leading argument.
     */
    public final int $m;
    public final Modifier $modifier;
    public final TimeControlState $state;

    public TimeControlLabelContent(TimeControlState timeControlState, Function1 handleTimeControlAction, Modifier modifier, int m) {
        this.$state = timeControlState;
        this.$handleTimeControlAction = handleTimeControlAction;
        this.$modifier = modifier;
        this.$m = m;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The incoming int is unboxed but unused; the order is $m, composer, modifier, state, then
        // handler.
        return TimeControlPopupKt.TimeControlPanelComposable(this.$m, composer, this.$modifier, this.$state, this.$handleTimeControlAction);
    }
}
