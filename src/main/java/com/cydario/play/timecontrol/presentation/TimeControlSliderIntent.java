/*
 * One-argument function with two behaviours chosen by type. For 0 it rebuilds a state with a time
 * mode resolved from the current settings; for any other value it maps a float through a density
 * and a stored function.
 */
package com.cydario.play.timecontrol.presentation;

import com.cydario.play.timecontrol.model.TimeControlState;

import kotlin.jvm.functions.Function1;

public final class TimeControlSliderIntent implements Function1 {
    public final int $type;
    public final Object $tmp0_rcvr;
    public final Object $table;

    public TimeControlSliderIntent(int type, Object receiver, Object table) {
        this.$type = type;
        this.$tmp0_rcvr = receiver;
        this.$table = table;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.$type) {
            case 0:
                TimeControlState timeControlState = (TimeControlState) this.$tmp0_rcvr;
                TimeControlViewModel timeControlViewModel = (TimeControlViewModel) this.$table;
                // p1 is ignored, and settings are read when invoke runs, so a change made after
                // construction shows in the result.
                return TimeControlState.copy$default(timeControlState, null, null, TimeControlViewModel.resolveTimeMode(timeControlViewModel, timeControlState, TimeControlViewModel.getSettings(timeControlViewModel).getSelectedTimeControl()), false, false, null, null, 251);
            default:
                h3.d_2 density = (h3.d_2) this.$tmp0_rcvr;
                // Converts p1, which must be a Float, with r1, wraps it with h_2.d, passes it to
                // the stored function, unwraps the result with j and converts it back with z1.
                return density.z1(((h3.h_2) ((Function1) this.$table).invoke(h3.h_2.d(density.r1((Float) p1)))).j());
        }
    }
}
