/*
 * A two-argument function that calls WheelStateContent with the captured modifier, state, onChange
 * and changed values.
 */
package com.cydario.starwheel;

import androidx.compose.runtime.n_2;
import androidx.compose.ui.d_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final d_2 modifier;
    public final StarWheelViewModel.State state;
    public final Function1 onChange;
    public final int changed;

    public ContentInvoker(d_2 modifier, StarWheelViewModel.State state, Function1 onChange, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        // The second invoke argument is ignored; the changed value captured at construction is
        // passed instead.
        return StarWheelScreenKt.WheelStateContent(changed, composer, modifier, state, onChange);
    }
}
