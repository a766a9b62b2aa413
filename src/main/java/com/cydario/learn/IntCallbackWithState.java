/*
 * Function1 wrapper for Integer arguments. It first hands the unboxed int to state.c and then
 * forwards the boxed value to the wrapped callback, returning Unit; a null argument throws
 * NullPointerException on unboxing.
 */
package com.cydario.learn;

import androidx.compose.runtime.w1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntCallbackWithState implements Function1 {
    public final Function1 callback;
    public final w1_2 state;

    public IntCallbackWithState(Function1 callback, w1_2 state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer value = (Integer) obj;
        int intValue = value;
        state.c(intValue);
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
