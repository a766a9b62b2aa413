package com.cydario.navigation;

import com.cydario.onboarding.presentation.guest.GuestMeFragment;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 creates a new GuestMeFragment. Every other value returns the result of h3.h_2.d(0)
 * instead.
 */
public final class OnboardingFactory implements Function0 {
    // Selects which instance invoke() creates
    public final int kind;

    public OnboardingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new GuestMeFragment();
            default:
                return h3.h_2.d(0);
        }
    }
}
