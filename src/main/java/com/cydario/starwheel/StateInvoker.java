/*
 * Binds state and onChange so that invoking with a composer calls StarWheelScreen and returns
 * Unit.
 */
package com.cydario.starwheel;

import androidx.compose.runtime.a3_2;
import androidx.compose.runtime.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateInvoker implements Function2 {
    public final StarWheelViewModel.State state;
    public final Function1 onChange;

    /**
     * The changed parameter is not stored; invoke passes a3_2.a(1) in its place.
     */
    public StateInvoker(StarWheelViewModel.State state, Function1 onChange, int changed) {
        this.state = state;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        StarWheelScreenKt.StarWheelScreen(a3_2.a(1), composer, state, onChange);
        return Unit.INSTANCE;
    }
}
