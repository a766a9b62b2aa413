/*
 * Zero-argument callback whose behavior depends on type. Type 0 treats the target as a
 * PasswordFragment and returns PasswordFragment.onBackClicked for it. Any other type gets a
 * ChessboardThemeRequestB from the target and posts a fixed value to it.
 */
package com.cydario.onboarding.presentation.signup.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import oi.ChessboardThemeRequestB;

public final class LoginClickHandler implements Function0 {
    public final int type;
    public final Object target;

    public LoginClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            // A target of the wrong class for its type fails here with ClassCastException.
            case 0:
                return PasswordFragment.onBackClicked((PasswordFragment) this.target);
            default:
                ChessboardThemeRequestB request = com.composables.core.androidx.compose.foundation.gestures.r_2.K2((com.composables.core.androidx.compose.foundation.gestures.r_2) this.target);
                // A null request leaves nothing to post, so the callback returns Unit without side
                // effects.
                if (request == null) {
                    return Unit.INSTANCE;
                }
                request.post(com.composables.core.androidx.compose.foundation.gestures.j_2.a_2.a);
                return Unit.INSTANCE;
        }
    }
}
