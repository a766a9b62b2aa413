/*
 * Holds one h1.g_2, built when the class loads around a SignupScreenLambda; the getter returns
 * that same object on every call.
 */
package com.cydario.onboarding.presentation.signup.email;

import org.jetbrains.annotations.NotNull;

public final class SignupComposableCache {
    @NotNull
    private static h1.g_2 signupComposable = new h1.g_2(-1942499833, false, new SignupScreenLambda(0));

    @NotNull
    public static h1.g_2 getSignupComposable() {
        return signupComposable;
    }
}
