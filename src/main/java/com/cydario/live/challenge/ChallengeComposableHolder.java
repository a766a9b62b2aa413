/*
 * Holds one ComposableLambdaImpl wrapping a ChallengeContentLambda, built once when the class
 * loads, so every call to getComposableLambda returns that same instance.
 */
package com.cydario.live.challenge;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import org.jetbrains.annotations.NotNull;

public final class ChallengeComposableHolder {
    @NotNull
    private static ComposableLambdaImpl composableLambda;

    static {
        ChallengeContentLambda challengeContentLambda = new ChallengeContentLambda();
        composableLambda = new ComposableLambdaImpl(107200395, false, challengeContentLambda);
    }

    @NotNull
    public static ComposableLambdaImpl getComposableLambda() {
        return composableLambda;
    }
}
