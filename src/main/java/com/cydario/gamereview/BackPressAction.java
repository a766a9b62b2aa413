/*
 * Runs one of three zero-argument actions against the captured receiver, choosing by the kind
 * fixed at construction.
 */
package com.cydario.gamereview;

import com.cydario.onboarding.presentation.signup.password.PasswordFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import v.o0_2;

public final class BackPressAction implements Function0 {
    public final int kind;
    public final Object receiver;

    public BackPressAction(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return Unit and any other kind returns what o0_2.H2 yields; the receiver
        // must have the type its branch casts to, or invoke throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((qj.d_2) this.receiver).j();
                return Unit.INSTANCE;
            case 1:
                ((PasswordFragment) this.receiver).l0().getOnBackPressedDispatcher().k();
                return Unit.INSTANCE;
            default:
                return o0_2.H2((o0_2) this.receiver);
        }
    }
}
