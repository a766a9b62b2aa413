/*
 * No-argument action that sends SlowChessGameAction.OnDrawConfirmed to the captured callback each
 * time it runs; it sends no other action.
 */
package com.cydario.slowchess.presentation;

import com.cydario.slowchess.data.SlowChessGameAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SlowChessRetryAction implements Function0 {
    public final Function1 $onAction;

    public SlowChessRetryAction(Function1 function1) {
        this.$onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$onAction.invoke(SlowChessGameAction.OnDrawConfirmed.INSTANCE);
        return Unit.INSTANCE;
    }
}
