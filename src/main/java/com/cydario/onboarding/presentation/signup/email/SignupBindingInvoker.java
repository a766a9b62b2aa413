/*
 * Function2 that renders EmailSignUpKt.EmailIllustrationPreview with the captured changed value,
 * taking the Composer from its first argument.
 */
package com.cydario.onboarding.presentation.signup.email;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SignupBindingInvoker implements Function2 {
    public final int changed;

    public SignupBindingInvoker(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument above only triggers a NullPointerException when null; its value is
        // never passed on.
        return EmailSignUpKt.EmailIllustrationPreview(composer, this.changed);
    }
}
