/*
 * Captures a state, a click callback and a changed mask, so a two-argument call can render
 * TimeControlErrorDialogComposable.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;

import com.cydario.play.timecontrol.model.TimeControlState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeControlTitleContent implements Function2 {
    public final TimeControlState $state;
    public final Function0 $onClick;
    public final int $changed;

    public TimeControlTitleContent(TimeControlState timeControlState, Function0 onClick, int changed) {
        this.$state = timeControlState;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The incoming int is unboxed and dropped; the stored changed value leads, followed by the
        // composer, state and callback.
        return TimeControlPopupKt.TimeControlErrorDialogComposable(this.$changed, composer, this.$state, this.$onClick);
    }
}
