/*
 * A no-argument action that sends OnRewardAnimationFinished to the stored callback and returns
 * Unit.
 */
package com.cydario.starwheel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DefaultCallback implements Function0 {
    public final Function1 callback;

    public DefaultCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        callback.invoke(StarWheelViewModel.Event.OnRewardAnimationFinished.INSTANCE);
        return Unit.INSTANCE;
    }
}
