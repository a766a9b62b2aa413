package com.cydario.navigation;

import com.cydario.onboarding.presentation.guest.GuestPuzzlesFragment2;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 creates a new GuestPuzzlesFragment2. Every other value returns the result of h3.h_2.d(0)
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
                return new GuestPuzzlesFragment2();
            default:
                return h3.h_2.d(0);
        }
    }
}
