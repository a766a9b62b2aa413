/*
 * Holds one ComposableLambda that wraps a PasswordPreviewLambda. It is built once when the class
 * loads, and getLambda returns that same instance every time.
 */
package com.cydario.onboarding.presentation.signup.password;

import h1.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class PasswordComposables {

    @NotNull
    private static ComposableLambda lambda = new ComposableLambda(-2142917312, false, new PasswordPreviewLambda());

    @NotNull
    public static ComposableLambda getLambda() {
        return lambda;
    }
}
