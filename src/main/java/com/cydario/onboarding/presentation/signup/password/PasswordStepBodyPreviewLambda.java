/*
 * Composable callback that stores a password state, back, continue and text-change callbacks, and
 * a changed value. Each invocation forwards them with the given Composer to
 * PasswordScreenKt.PasswordStepBodyPreview and returns that result.
 */
package com.cydario.onboarding.presentation.signup.password;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PasswordStepBodyPreviewLambda implements Function2 {
    public final int changed;
    public final Function0 onBackClick;
    public final Function0 onContinueClick;
    public final Function1 onPasswordChanged;
    public final SelectPasswordViewModel.State state;

    public PasswordStepBodyPreviewLambda(SelectPasswordViewModel.State state, Function0 onBackClick, Function1 onPasswordChanged, Function0 onContinueClick, int changed) {
        this.state = state;
        this.onBackClick = onBackClick;
        this.onPasswordChanged = onPasswordChanged;
        this.onContinueClick = onContinueClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The argument order differs from the constructor's: the changed value and Composer come
        // first, and onContinueClick comes before onPasswordChanged.
        return PasswordScreenKt.PasswordStepBodyPreview(changed, (Composer) composer, state, onBackClick, onContinueClick, onPasswordChanged);
    }
}
