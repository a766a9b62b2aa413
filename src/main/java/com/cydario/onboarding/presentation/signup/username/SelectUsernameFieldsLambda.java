/*
 * Composable callback that stores a modifier, a username string, an Avatar, an AvatarViewModel, a
 * randomize callback and a changed value. Each invocation forwards them with the given Composer to
 * SelectUsernameScreenKt.updateSelectUsernameFields.
 */
package com.cydario.onboarding.presentation.signup.username;

import com.cydario.avatar.model.Avatar;
import com.cydario.avatar.presentation.AvatarViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectUsernameFieldsLambda implements Function2 {
    public final AvatarViewModel avatarViewModel;
    public final int changed;
    public final Function0 onUsernameRandomizeClicked;
    public final Modifier modifier;
    public final Avatar avatar;
    /**
     * Kept as plain text rather than the UI state, so the fields see only the string captured at
     * construction.
     */
    public final String username;

    public SelectUsernameFieldsLambda(Modifier modifier, String username, Avatar avatar, AvatarViewModel avatarViewModel, Function0 onUsernameRandomizeClicked, int changed) {
        this.modifier = modifier;
        this.username = username;
        this.avatar = avatar;
        this.avatarViewModel = avatarViewModel;
        this.onUsernameRandomizeClicked = onUsernameRandomizeClicked;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The argument order differs from the constructor's: the avatar and view model come before
        // the username string.
        return SelectUsernameScreenKt.updateSelectUsernameFields(changed, (Composer) composer, modifier, avatar, avatarViewModel, username, onUsernameRandomizeClicked);
    }
}
