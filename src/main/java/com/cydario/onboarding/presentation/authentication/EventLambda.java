/*
 * Wraps one handler and sends it a fixed value chosen by opcode: a login-click event, a
 * pass-and-play popup dismissal, or an empty string.
 */
package com.cydario.onboarding.presentation.authentication;

import com.cydario.passandplay.PassAndPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventLambda implements Function0 {
    public final int opcode;
    /**
     * Declared as a raw Function1, so nothing here checks that the handler accepts the value its
     * opcode sends.
     */
    public final Function1 onClick;

    public EventLambda(int opcode, Function1 onClick) {
        this.opcode = opcode;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                this.onClick.invoke(LoginViewModel.Event.OnLoginClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(PassAndPlayViewModel.Event.OnPopupDismissed.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke("");
                return Unit.INSTANCE;
        }
    }
}
