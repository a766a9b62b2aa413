/*
 * Callback that, when run, sends a back press through the LoginFragment's activity dispatcher.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnBackPressedAction implements Function0 {
    public final LoginFragment fragment;

    public OnBackPressedAction(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this fires.
        FragmentActivity activity = this.fragment.requireActivity();
        activity.getOnBackPressedDispatcher().onBackPressed();
        return Unit.INSTANCE;
    }
}
