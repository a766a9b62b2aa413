/*
 * Function2 that captures the email screen state, a click action and the changed value, and
 * renders SubmitButtonScreen with them and the Composer it receives.
 */
package com.cydario.onboarding.presentation.signup.email;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignupLayoutInvoker implements Function2 {
    public final SelectEmailViewModel.State state;
    public final Function0 onClick;
    public final int changed;

    public SignupLayoutInvoker(SelectEmailViewModel.State state, Function0 onClick, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked for null; its value is not passed on.
        return EmailSignUpKt.SubmitButtonScreen(this.changed, composer, this.state, this.onClick);
    }
}
