/*
 * A Function2 that shows OnboardingScreensKt.ConfirmationDialog with a callback bound to the
 * captured OnboardingFragment. It keeps that callback in the composer's remembered slot, and calls
 * E() instead when p reports there is nothing to compose.
 */
package com.cydario.onboarding.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingOverlayLambda implements Function2 {
    public final OnboardingFragment arg$viewModel;

    public OnboardingOverlayLambda(OnboardingFragment onboardingFragment) {
        this.arg$viewModel = onboardingFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        int i = ((Integer) obj2).intValue();
        if (!foo.p(i & 1, (i & 3) != 2)) {
            foo.E();
            return Unit.INSTANCE;
        }
        OnboardingFragment fragment = this.arg$viewModel;
        // z records whether the fragment differs from the one seen at this position; the
        // remembered slot is read right after it, in that order.
        boolean z = foo.z(fragment);
        Object callback = foo.x();
        // Reuses the remembered callback unless the fragment changed
        if (z || callback == Composer.Companion.a()) {
            callback = new OnboardingCallback(0, fragment);
            // Stores the new OnboardingCallback, so later compositions with the same fragment
            // reuse it instead of allocating another.
            foo.q(callback);
        }
        OnboardingScreensKt.ConfirmationDialog((Function1) callback, foo);
        return Unit.INSTANCE;
    }
}
