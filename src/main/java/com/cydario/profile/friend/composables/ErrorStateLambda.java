/*
 * Compose content slot holding a text, a retry callback and an icon resource id, which invoke
 * passes to SendRequestButtonWithDefaults together with the Composer.
 */
package com.cydario.profile.friend.composables;

import androidx.compose.runtime.Composer;

import com.cydario.utils_ui.StringResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws a button with the given text and icon.
 */
public final class ErrorStateLambda implements Function2 {
    public final StringResource text;
    public final Function0 onRetry;
    public final int iconRes;

    public ErrorStateLambda(StringResource text, Function0 onRetry, int iconRes) {
        this.text = text;
        this.onRetry = onRetry;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Of the two invoke arguments, only the composer is forwarded; the icon id goes first and
        // the callee's result is returned as is.
        return FriendActionsKt.SendRequestButtonWithDefaults(
            this.iconRes, composer, this.text, this.onRetry
        );
    }
}
