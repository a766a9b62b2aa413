/*
 * A Function2 that calls OnboardingScreensKt.ShowConfirmationDialog with the captured flags, the
 * Composer and the captured Function1, and returns that call's result. The constructor takes the
 * int first and the function second. The integer argument of invoke is ignored.
 */
package com.cydario.onboarding.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingPreviewLambda implements Function2 {
    public final Function1 arg$onNavigate;
    public final int arg$flags;

    public OnboardingPreviewLambda(int i, Function1 function) {
        this.arg$onNavigate = function;
        this.arg$flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();
        return OnboardingScreensKt.ShowConfirmationDialog(this.arg$flags, foo, this.arg$onNavigate);
    }
}
