/*
 * Function2 capturing a modifier, the email screen state, two Function1 and two Function0
 * callbacks plus the changed value, and rendering SignUpBodyScreen with them on each call.
 */
package com.cydario.onboarding.presentation.signup.email;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignupModifierInvoker implements Function2 {
    public final Modifier modifier;
    public final SelectEmailViewModel.State state;
    public final Function1 onEvent;
    public final Function1 onInput;
    public final Function0 onBack;
    public final Function0 onSubmit;
    public final int changed;

    public SignupModifierInvoker(Modifier modifier, SelectEmailViewModel.State state, Function1 onEvent, Function1 onInput, Function0 onBack, Function0 onSubmit, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onEvent = onEvent;
        this.onInput = onInput;
        this.onBack = onBack;
        this.onSubmit = onSubmit;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Argument order is changed, Composer, modifier, state, then onBack, onSubmit, onEvent,
        // onInput. Each pair shares a field type, so swapping within a pair would still compile.
        return EmailSignUpKt.SignUpBodyScreen(this.changed, composer, this.modifier, this.state, this.onBack, this.onSubmit, this.onEvent, this.onInput);
    }
}
