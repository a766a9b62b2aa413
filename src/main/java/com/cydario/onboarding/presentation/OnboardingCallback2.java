/*
 * A Function0 that calls the captured Function1 with a value chosen by arg$type. Type 0 passes
 * Boolean.TRUE, and any other type passes RegwallAction.OnClose.instance. Both paths ignore the
 * callback's result and return Unit.
 */
package com.cydario.onboarding.presentation;

import com.cydario.onboarding.regwall.model.RegwallAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnboardingCallback2 implements Function0 {
    public final int arg$type;
    public final Function1 arg$onResult;

    public OnboardingCallback2(int i, Function1 function1) {
        this.arg$type = i;
        this.arg$onResult = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.arg$type) {
            case 0:
                this.arg$onResult.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
            this.arg$onResult.invoke(RegwallAction.OnClose.instance);
            return Unit.INSTANCE;
        }
    }
}
