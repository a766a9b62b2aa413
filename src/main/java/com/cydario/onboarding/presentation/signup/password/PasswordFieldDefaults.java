/*
 * Exposes one integer constant, DEFAULT_VALUE, set to zero.
 */
package com.cydario.onboarding.presentation.signup.password;

public final class PasswordFieldDefaults {
    public static final int DEFAULT_VALUE = 0;
}
