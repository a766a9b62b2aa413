/*
 * Packs three no-argument callbacks into one Function0. The opcode picks the branch, and the
 * untyped target is cast to whatever that branch needs, so an opcode paired with the wrong target
 * throws ClassCastException when invoked.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import com.cydario.upgrade.parentalgate.MathProblemGenerator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final int opcode;
    public final Object target;

    public ActionLambda(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Opcode 0 expects an AuthenticationFragment, 1 a MathProblemGenerator, and any other
        // value a MutableState.
        switch (this.opcode) {
            case 0: {
                FragmentActivity activity = ((AuthenticationFragment) this.target).requireActivity();
                // requireActivity throws IllegalStateException if the fragment is detached. The
                // dispatcher runs registered back callbacks before the activity's own handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
            case 1:
                return MathProblemGenerator.generate((MathProblemGenerator) this.target);
            default: {
                j2.r_2 value = (j2.r_2) ((MutableState) this.target).getValue();
                // A null state value is never returned: the branch calls a0.d_2.d with a message
                // and then throws sh.g_2.
                if (value != null) {
                    return value;
                }
                a0.d_2.d("Required value was null.");
                throw new sh.g_2(0);
            }
        }
    }
}
