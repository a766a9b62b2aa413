/*
 * Compose content slot that stores a message, a dialog state and a dismiss callback, and on each
 * invoke forwards them to SendRequestButton with the incoming Composer and Integer flags.
 */
package com.cydario.profile.friend.composables;

import androidx.compose.runtime.Composer;

import com.composables.core.DialogState;

import com.cydario.utils_ui.StringResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws a button with the given message.
 */
public final class ErrorDialogLambda implements Function2 {
    public final DialogState state;
    public final Function0 onDismiss;
    public final StringResource message;

    public ErrorDialogLambda(DialogState actions, Function0 onDismiss, StringResource message) {
        this.state = actions;
        this.onDismiss = onDismiss;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // SendRequestButton takes the flags before the composer, so the two invoke arguments are
        // swapped here; whatever it returns is passed back unchanged.
        return FriendActionsKt.SendRequestButton(
            (Integer) obj2, (Composer) obj, this.message,
            this.state, this.onDismiss
        );
    }
}
