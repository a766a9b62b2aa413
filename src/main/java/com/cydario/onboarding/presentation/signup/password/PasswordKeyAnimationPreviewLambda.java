/*
 * Composable callback that stores a changed value. When invoked, it calls
 * PasswordScreenKt.PasswordKeyAnimationPreview with the given Composer and that stored value.
 */
package com.cydario.onboarding.presentation.signup.password;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PasswordKeyAnimationPreviewLambda implements Function2 {
    /**
     * Captured at construction. The invoke argument never replaces it.
     */
    public final int changed;

    public PasswordKeyAnimationPreviewLambda(int changed) {
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        return PasswordScreenKt.PasswordKeyAnimationPreview((Composer) composer, changed);
    }
}
