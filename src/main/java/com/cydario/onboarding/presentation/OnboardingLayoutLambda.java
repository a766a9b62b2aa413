/*
 * A Function2 that calls OnboardingScreensKt.ShowChessPiecesIntro with the captured changed value,
 * the Composer and the captured modifier, and returns that call's result. The integer argument of
 * invoke is read but unused.
 */
package com.cydario.onboarding.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OnboardingLayoutLambda implements Function2 {
    public final androidx.compose.ui.d_2 arg$modifier;
    public final int arg$changed;

    public OnboardingLayoutLambda(androidx.compose.ui.d_2 modifier, int i) {
        this.arg$modifier = modifier;
        this.arg$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();
        return OnboardingScreensKt.ShowChessPiecesIntro(this.arg$changed, foo, this.arg$modifier);
    }
}
