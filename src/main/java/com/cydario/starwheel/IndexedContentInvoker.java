/*
 * Binds state, onChange and an index so that invoking with a composer calls WheelRewardsContent;
 * the second invoke argument is ignored.
 */
package com.cydario.starwheel;

import androidx.compose.runtime.n_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedContentInvoker implements Function2 {
    public final StarWheelViewModel.State state;
    public final Function1 onChange;
    public final int index;

    public IndexedContentInvoker(StarWheelViewModel.State state, Function1 onChange, int index) {
        this.state = state;
        this.onChange = onChange;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        return StarWheelScreenKt.WheelRewardsContent(index, composer, state, onChange);
    }
}
