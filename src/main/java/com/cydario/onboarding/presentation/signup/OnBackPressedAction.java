/*
 * Callback bound to one SignupFragment; invoke reaches the fragment's back-press dispatcher
 * through l0() and calls k() on it, then returns Unit.
 */
package com.cydario.onboarding.presentation.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnBackPressedAction implements Function0 {
    public final SignupFragment fragment;

    public OnBackPressedAction(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.l0().getOnBackPressedDispatcher().k();
        return Unit.INSTANCE;
    }
}
