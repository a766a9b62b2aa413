/*
 * Bundles three no-argument callbacks selected by opcode, each casting the shared target to the
 * type its branch needs.
 */
package com.cydario.onboarding.presentation.authentication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function0 {
    public final int opcode;
    public final Object target;

    public CallbackLambda(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            // Opcode 0 clears the username by sending the target handler an OnUsernameInput event
            // carrying an empty string.
            case 0:
                ((Function1) this.target).invoke(new LoginViewModel.Event.OnUsernameInput(""));
                return Unit.INSTANCE;
            // Opcode 1 and all others return whatever the static helpers give back for the cast
            // target.
            case 1:
                return tj.j_2.J((tj.j_2) this.target);
            default:
                return v2.o_2.e((v2.o_2) this.target);
        }
    }
}
