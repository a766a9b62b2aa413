/*
 * Names how an account was created, pairing password and Google sign-in with the strings sent to
 * analytics.
 */
package com.cydario.analytics.event.onboarding;

import org.jetbrains.annotations.NotNull;

public enum SignupMethod2 {

    PASSWORD("password"),
    GOOGLE_SIGN_IN("google");

    private final String method;

    SignupMethod2(String method) {
        this.method = method;
    }

    @NotNull
    public final String getMethod() {
        return method;
    }
}
