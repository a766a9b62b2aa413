/*
 * Holds a store, a state, two callbacks and a dirty mask, so that a later two-argument call can
 * render the popup body through TimeControlPopupBodyComposable.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;

import com.cydario.play.timecontrol.model.TimeControlState;

import app.ui.u1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimeControlBodyContent implements Function2 {
    /**
     * Passed unchanged as the first argument of the body composable.
     */
    public final int $$dirty;
    public final Function0 $onDismiss;
    public final Function1 $onTimeControlAction;
    public final TimeControlState $state;
    public final u1_2 $store;

    public TimeControlBodyContent(u1_2 store, TimeControlState timeControlState, Function1 onTimeControlAction, Function0 onDismiss, int dirty) {
        this.$store = store;
        this.$state = timeControlState;
        this.$onTimeControlAction = onTimeControlAction;
        this.$onDismiss = onDismiss;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The second argument is unboxed, but its value is ignored. The stored dirty value goes
        // first, and the fields follow in the composable's order: state, store, onDismiss, then
        // onTimeControlAction.
        return TimeControlPopupKt.TimeControlPopupBodyComposable(this.$$dirty, composer, this.$state, this.$store, this.$onDismiss, this.$onTimeControlAction);
    }
}
