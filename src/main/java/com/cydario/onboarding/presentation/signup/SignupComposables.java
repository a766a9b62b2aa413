/*
 * Builds a single h1.g_2 around a new UserTypeButtonLambda when the class loads; the getter
 * returns that same instance on every call.
 */
package com.cydario.onboarding.presentation.signup;

import org.jetbrains.annotations.NotNull;

public final class SignupComposables {
    @NotNull
    private static h1.g_2 composableLambda;

    static {
        UserTypeButtonLambda userTypeButtonLambda = new UserTypeButtonLambda();
        composableLambda = new h1.g_2(-1805001970, false, userTypeButtonLambda);
    }

    @NotNull
    public static h1.g_2 getComposableLambda() {
        return composableLambda;
    }


}
