/*
 * Holds one g_2 instance built at class load around a new PassAndPlayButton, and getLambda returns
 * that same instance on every call.
 */
package com.cydario.onboarding.presentation.guest;

import h1.g_2;

import org.jetbrains.annotations.NotNull;

public final class GuestLambdaCacheOne {
    @NotNull
    private static g_2 lambda = new g_2(1680363563, false, new PassAndPlayButton());

    @NotNull
    public static g_2 getLambda() {
        return lambda;
    }
}
