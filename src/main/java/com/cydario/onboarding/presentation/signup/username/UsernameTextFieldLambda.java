/*
 * Composable callback that stores the username UI state, an avatar scale, a text-change callback,
 * a randomize callback and a changed value. Each invocation hands them with the given Composer to
 * SelectUsernameScreenKt.updateUsernameTextField.
 */
package com.cydario.onboarding.presentation.signup.username;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UsernameTextFieldLambda implements Function2 {
    /**
     * Passed first to updateUsernameTextField, ahead of the changed value and the Composer.
     */
    public final float avatarScale;
    public final int changed;
    public final Function0 onUsernameRandomizeClicked;
    public final Function1 onUsernameTextChanged;
    public final SelectUsernameViewModel.UiState state;

    public UsernameTextFieldLambda(SelectUsernameViewModel.UiState state, float avatarScale, Function1 onUsernameTextChanged, Function0 onUsernameRandomizeClicked, int changed) {
        this.state = state;
        this.avatarScale = avatarScale;
        this.onUsernameTextChanged = onUsernameTextChanged;
        this.onUsernameRandomizeClicked = onUsernameRandomizeClicked;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The argument order differs from the constructor's: the randomize callback comes before
        // the text-change callback.
        return SelectUsernameScreenKt.updateUsernameTextField(avatarScale, changed, (Composer) composer, state, onUsernameRandomizeClicked, onUsernameTextChanged);
    }
}
