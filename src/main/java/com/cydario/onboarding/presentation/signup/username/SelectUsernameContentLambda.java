/*
 * Composable callback with the same captured values as the row and column layout lambdas. Each
 * invocation hands them, with the given Composer, to
 * SelectUsernameScreenKt.updateSelectUsernameContent and returns whatever that call produces.
 */
package com.cydario.onboarding.presentation.signup.username;

import com.cydario.avatar.presentation.AvatarViewModel;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectUsernameContentLambda implements Function2 {
    public final AvatarViewModel avatarViewModel;
    /**
     * Set once in the constructor and forwarded as the first argument. The integer passed to
     * invoke does not change it.
     */
    public final int changed;
    public final Function0 onAvatarClick;
    public final Function0 onBackClick;
    public final Function0 onContinueClick;
    public final Function1 onUsernameChanged;
    public final Function0 onUsernameRandomizeClicked;
    public final SelectUsernameViewModel.UiState state;

    public SelectUsernameContentLambda(SelectUsernameViewModel.UiState state, AvatarViewModel avatarViewModel, Function0 onBackClick, Function1 onUsernameChanged, Function0 onUsernameRandomizeClicked, Function0 onAvatarClick, Function0 onContinueClick, int changed) {
        this.state = state;
        this.avatarViewModel = avatarViewModel;
        this.onBackClick = onBackClick;
        this.onUsernameChanged = onUsernameChanged;
        this.onUsernameRandomizeClicked = onUsernameRandomizeClicked;
        this.onAvatarClick = onAvatarClick;
        this.onContinueClick = onContinueClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The argument order differs from the constructor's: avatarViewModel comes before state,
        // and onUsernameChanged moves to the end, after onContinueClick.
        return SelectUsernameScreenKt.updateSelectUsernameContent(changed, (Composer) composer, avatarViewModel, state, onBackClick, onUsernameRandomizeClicked, onAvatarClick, onContinueClick, onUsernameChanged);
    }
}
