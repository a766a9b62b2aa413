/*
 * Reducer that ignores its argument and returns the captured state with its time mode recomputed
 * by resolveTimeMode from the view model's selected time control.
 */
package com.cydario.play.timecontrol.presentation;

import com.cydario.play.timecontrol.model.TimeControlState;

import kotlin.jvm.functions.Function1;

public final class TimeControlStateReducer implements Function1 {
    public final TimeControlState $this_reduce;
    public final TimeControlViewModel $presenter;

    public TimeControlStateReducer(TimeControlState timeControlState, TimeControlViewModel timeControlViewModel) {
        this.$this_reduce = timeControlState;
        this.$presenter = timeControlViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        // Settings are read on each call, so two calls can return different results if the
        // selection changed in between.
        return TimeControlState.copy$default(this.$this_reduce, null, null, TimeControlViewModel.resolveTimeMode(this.$presenter, this.$this_reduce, TimeControlViewModel.getSettings(this.$presenter).getSelectedTimeControl()), false, false, null, null, 251);
    }
}
