/*
 * Turns an event callback into a no-argument callback: each invocation sends
 * PassAndPlayViewModel.Event.OnBackPressed.INSTANCE to it and returns Unit.
 */
package com.cydario.passandplay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PassAndPlayCallback implements Function0 {
    public final Function1 onAction;

    public PassAndPlayCallback(Function1 onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        this.onAction.invoke(PassAndPlayViewModel.Event.OnBackPressed.INSTANCE);
        return Unit.INSTANCE;
    }
}
