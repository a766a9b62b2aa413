/*
 * Function2 that captures the email screen state, a click action, an event callback and the
 * changed value. It renders SignUpFormScreen with them plus the Composer it receives.
 */
package com.cydario.onboarding.presentation.signup.email;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignupValidatedLayoutInvoker implements Function2 {
    public final SelectEmailViewModel.State state;
    public final Function0 onClick;
    public final Function1 onEvent;
    public final int changed;

    public SignupValidatedLayoutInvoker(SelectEmailViewModel.State state, Function0 onClick, Function1 onEvent, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked; changed is passed first and the Composer
        // second.
        return EmailSignUpKt.SignUpFormScreen(this.changed, composer, this.state, this.onClick, this.onEvent);
    }
}
