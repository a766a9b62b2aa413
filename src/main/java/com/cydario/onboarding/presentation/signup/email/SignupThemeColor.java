/*
 * g1_2 implementation with one shared instance; a() calls j_2.B() afresh on each call rather than
 * caching the long.
 */
package com.cydario.onboarding.presentation.signup.email;

import s1.g1_2;

final class SignupThemeColor implements g1_2 {
    public static final SignupThemeColor instance = new SignupThemeColor();

    @Override
    public final long a() {
        return com.cydario.utils_ui.compose.theme.j_2.B();
    }

    public SignupThemeColor() {
    }
}
