/*
 * Function0 dispatching on kind. Kind 0 reads the ba.c_2 target's value as a Number and returns it
 * boxed as a Float. Kind 1 sends OnPortalCovered to the Function1 target. Any other kind calls
 * m1() on l2.k_2.f of the s0.j_2 target.
 */
package com.cydario.onboarding.presentation.signup.email;

import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SignupStateInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public SignupStateInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) ((ba.c_2) this.target).getValue()).floatValue());
            case 1:
                ((Function1) this.target).invoke(PuzzleWorldMapViewModel.Event.OnPortalCovered.INSTANCE);
                return Unit.INSTANCE;
            default:
                l2.k_2.f((s0.j_2) this.target).m1();
                return Unit.INSTANCE;
        }
    }
}
