/*
 * Exposes one integer constant, DEFAULT_VALUE, set to zero.
 */
package com.cydario.onboarding.presentation.signup.username;

public final class SelectUsernameDefaults {
    public static final int DEFAULT_VALUE = 0;
}
