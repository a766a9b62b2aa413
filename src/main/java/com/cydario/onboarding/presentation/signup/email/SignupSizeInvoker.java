/*
 * Function2 that renders TermsAndConditionsScreen with the captured changed and defaults ints, the
 * Composer it receives and a captured click action.
 */
package com.cydario.onboarding.presentation.signup.email;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignupSizeInvoker implements Function2 {
    public final int changed;
    public final Function0 onClick;
    public final int defaults;

    /**
     * Takes defaults before onClick, while the render call passes changed, defaults, Composer,
     * then onClick.
     */
    public SignupSizeInvoker(int changed, int defaults, Function0 onClick) {
        this.changed = changed;
        this.onClick = onClick;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return EmailSignUpKt.TermsAndConditionsScreen(this.changed, this.defaults, composer, this.onClick);
    }
}
