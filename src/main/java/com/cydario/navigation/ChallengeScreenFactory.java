/*
 * Supplier keyed by kind. Kind 0 creates a new GuestLessonsFragment on each call, while every
 * other kind returns the shared ChallengeContract.State.Default instance. Callers therefore
 * receive different types and must cast according to the kind they chose.
 */
package com.cydario.navigation;

import com.cydario.onboarding.presentation.guest.GuestLessonsFragment;
import com.cydario.slowchess.presentation.challenge.ChallengeContract;

import kotlin.jvm.functions.Function0;

public final class ChallengeScreenFactory implements Function0 {
    // Selects which instance invoke() returns
    public final int kind;

    public ChallengeScreenFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new GuestLessonsFragment();
            default:
                return ChallengeContract.State.Default.INSTANCE;
        }
    }
}
