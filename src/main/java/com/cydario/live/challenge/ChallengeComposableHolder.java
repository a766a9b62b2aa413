package com.cydario.live.challenge;

import org.jetbrains.annotations.NotNull;

public final class ChallengeComposableHolder {
    @NotNull
    private static h1.g_2 composableLambda;

    static {
        ChallengeContentLambda challengeContentLambda = new ChallengeContentLambda();
        composableLambda = new h1.g_2(107200395, false, challengeContentLambda);
    }

    /**
     * Returns the one instance built at class load, so every caller shares it.
     */
    @NotNull
    public static h1.g_2 getComposableLambda() {
        return composableLambda;
    }
}
