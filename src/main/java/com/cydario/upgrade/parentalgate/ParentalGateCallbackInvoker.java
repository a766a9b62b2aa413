/*
 * Binds a fixed index to a one-argument callback so it can be passed where a no-argument action is
 * expected; each invoke boxes the index, calls onClick with it, and returns Unit.
 */
package com.cydario.upgrade.parentalgate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParentalGateCallbackInvoker implements Function0 {
    public final Function1 onClick;
    public final int index;

    public ParentalGateCallbackInvoker(int index, Function1 onClick) {
        this.onClick = onClick;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onClick.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
