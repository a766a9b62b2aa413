/*
 * Runs a dismiss action: it first calls b(false) on the captured j0_2 object, then invokes
 * onDismiss, and returns Unit, so onDismiss always runs after that call.
 */
package com.cydario.upgrade.presentation;

import app.ui.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAndInvokeAction implements Function0 {
    public final j0_2 state;
    public final Function0 onDismiss;

    public DismissAndInvokeAction(j0_2 state, Function0 onDismiss) {
        this.state = state;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.state.b(false);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
