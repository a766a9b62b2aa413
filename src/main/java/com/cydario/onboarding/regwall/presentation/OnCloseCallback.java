/*
 * Adapts an action callback into a no-argument callback: each invocation sends
 * RegwallAction.OnClose.INSTANCE to the wrapped function and returns Unit.
 */
package com.cydario.onboarding.regwall.presentation;

import com.cydario.onboarding.regwall.model.RegwallAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnCloseCallback implements Function0 {
    public final Function1 onClick;

    public OnCloseCallback(Function1 onClick) {
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(RegwallAction.OnClose.INSTANCE);
        return Unit.INSTANCE;
    }
}
