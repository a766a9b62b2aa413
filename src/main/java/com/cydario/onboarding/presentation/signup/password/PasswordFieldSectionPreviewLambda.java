/*
 * Composable callback that stores a password state, a text-change callback, a visibility toggle
 * and a changed value. Each invocation passes these, with the Composer it receives, to
 * PasswordScreenKt.PasswordFieldSectionPreview and returns that call's result.
 */
package com.cydario.onboarding.presentation.signup.password;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PasswordFieldSectionPreviewLambda implements Function2 {
    /**
     * Forwarded unchanged as the first argument of the preview call. It is fixed at construction
     * and is not taken from the invoke argument.
     */
    public final int changed;
    public final SelectPasswordViewModel.State state;
    public final Function1 onPasswordChanged;
    public final Function0 onTogglePasswordVisibility;

    public PasswordFieldSectionPreviewLambda(SelectPasswordViewModel.State state, Function1 onPasswordChanged, Function0 onTogglePasswordVisibility, int changed) {
        this.state = state;
        this.onPasswordChanged = onPasswordChanged;
        this.onTogglePasswordVisibility = onTogglePasswordVisibility;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The argument order differs from the constructor's: the toggle is passed before the
        // text-change callback.
        return PasswordScreenKt.PasswordFieldSectionPreview(changed, (Composer) composer, state, onTogglePasswordVisibility, onPasswordChanged);
    }
}
