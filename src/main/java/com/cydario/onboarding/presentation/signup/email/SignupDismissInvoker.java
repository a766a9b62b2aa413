/*
 * Function0 dispatching on kind. Kind 0 passes an empty string to the Function1 target. Kind 1
 * calls s0.j_2.Q2 on the target and returns true. Any other kind returns z1 of the h3.d_2 target
 * given w0.t_2.b().
 */
package com.cydario.onboarding.presentation.signup.email;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SignupDismissInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public SignupDismissInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke("");
                return Unit.INSTANCE;
            case 1:
                s0.j_2.Q2((s0.j_2) this.target);
                return true;
            default:
                return ((h3.d_2) this.target).z1(w0.t_2.b());
        }
    }
}
