/*
 * Holds two composable lambdas that are built once during static initialization and shared by
 * every caller, so recompositions reuse the same instances.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    private static ComposableLambdaImpl firstComposable;

    @NotNull
    private static ComposableLambdaImpl secondComposable;

    static {
        // The first argument is the lambda's group key, the false marks it as untracked, and the
        // third is the body it wraps.
        firstComposable = new ComposableLambdaImpl(-524047070, false, new ProfileIconContent());
        secondComposable = new ComposableLambdaImpl(-156443737, false, new LockIconContent());
    }

    @NotNull
    public static ComposableLambdaImpl getFirstComposable() {
        return firstComposable;
    }

    @NotNull
    public static ComposableLambdaImpl getSecondComposable() {
        return secondComposable;
    }
}
