/*
 * Function2 that captures the email field's inputs: modifier, current email, validation state,
 * change and submit callbacks, and the changed and defaults ints. It renders EmailInputScreen with
 * them on each call.
 */
package com.cydario.onboarding.presentation.signup.email;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.onboarding.model.EmailValidationState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignupFormInvoker implements Function2 {
    public final Modifier modifier;
    public final String email;
    public final EmailValidationState validation;
    public final int changed;
    public final Function1 onEmailChange;
    public final Function0 onSubmit;
    public final int defaults;

    public SignupFormInvoker(Modifier modifier, String email, EmailValidationState validation, int changed, Function1 onEmailChange, Function0 onSubmit, int defaults) {
        this.modifier = modifier;
        this.email = email;
        this.validation = validation;
        this.changed = changed;
        this.onEmailChange = onEmailChange;
        this.onSubmit = onSubmit;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The order differs from the constructor: changed, defaults, Composer, modifier,
        // validation, email, and then the two callbacks with onSubmit before onEmailChange.
        return EmailSignUpKt.EmailInputScreen(this.changed, this.defaults, composer, this.modifier, this.validation, this.email, this.onSubmit, this.onEmailChange);
    }
}
