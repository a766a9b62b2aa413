/*
 * Composable callback that stores a modifier, the username UI state, an avatar scale, a
 * text-change callback, randomize and avatar-click callbacks, and a changed value. Each invocation
 * passes them with the given Composer to SelectUsernameScreenKt.updateSelectUsernameBody and
 * returns that result.
 */
package com.cydario.onboarding.presentation.signup.username;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectUsernameBodyLambda implements Function2 {
    /**
     * Passed as the first argument to updateSelectUsernameBody, ahead of the changed value and the
     * Composer.
     */
    public final float avatarScale;
    public final int changed;
    public final Function0 onAvatarClick;
    public final Function0 onUsernameRandomizeClicked;
    public final Function1 onUsernameTextChanged;
    public final SelectUsernameViewModel.UiState state;
    public final Modifier modifier;

    public SelectUsernameBodyLambda(Modifier modifier, SelectUsernameViewModel.UiState state, float avatarScale, Function1 onUsernameTextChanged, Function0 onUsernameRandomizeClicked, Function0 onAvatarClick, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.avatarScale = avatarScale;
        this.onUsernameTextChanged = onUsernameTextChanged;
        this.onUsernameRandomizeClicked = onUsernameRandomizeClicked;
        this.onAvatarClick = onAvatarClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The argument order differs from the constructor's: the randomize and avatar-click
        // callbacks come before onUsernameTextChanged.
        return SelectUsernameScreenKt.updateSelectUsernameBody(avatarScale, changed, (Composer) composer, modifier, state, onUsernameRandomizeClicked, onAvatarClick, onUsernameTextChanged);
    }
}
