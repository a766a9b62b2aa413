/*
 * Wraps an event callback as a no-argument action; each time it runs, it sends the exit-accepted
 * event of the pass-and-play view model and returns Unit.
 */
package com.cydario.passandplay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantCallbackAction implements Function0 {
    public final Function1 callback;

    public ConstantCallbackAction(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(PassAndPlayViewModel.Event.OnExitAccepted.INSTANCE);
        return Unit.INSTANCE;
    }
}
