/*
 * Runs two callbacks in order and returns Unit; if the first throws, the second never runs.
 */
package com.cydario.utils_ui.compose.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialActionPair implements Function0 {
    public final Function0 first, second;

    public SequentialActionPair(Function0 first, Function0 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        this.first.invoke();
        this.second.invoke();
        return Unit.INSTANCE;
    }
}
