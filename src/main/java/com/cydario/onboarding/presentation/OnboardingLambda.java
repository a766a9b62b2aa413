/*
 * A Function2 that calls OnboardingContentKt.ContentPreview with the Composer and the captured
 * flags, and returns that call's result. The integer argument of invoke is discarded.
 */
package com.cydario.onboarding.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OnboardingLambda implements Function2 {
    public final int arg$flags;

    public OnboardingLambda(int i) {
        this.arg$flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();
        return OnboardingContentKt.ContentPreview(foo, this.arg$flags);
    }
}
