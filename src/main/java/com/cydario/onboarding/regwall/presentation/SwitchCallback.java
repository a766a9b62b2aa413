/*
 * No-argument callback whose behaviour is chosen by kind, with payload cast to match. Kind 0 sends
 * RegwallAction.OnCtaClick.INSTANCE to a Function1 payload and returns Unit. Kind 1 returns
 * MathProblemGenerator.solve of the payload. Any other kind returns StateProvider.getValue of the
 * payload.
 */
package com.cydario.onboarding.regwall.presentation;

import com.cydario.onboarding.regwall.model.RegwallAction;
import com.cydario.upgrade.parentalgate.MathProblemGenerator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import state.StateProvider;

public final class SwitchCallback implements Function0 {
    public final int kind;
    public final Object payload;

    public SwitchCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) payload).invoke(RegwallAction.OnCtaClick.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return MathProblemGenerator.solve((MathProblemGenerator) payload);
            default:
                return StateProvider.getValue((StateProvider) payload);
        }
    }
}
