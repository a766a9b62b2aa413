/*
 * Contract for a screen that supplies a ComposeView container, a Context and a Lifecycle.
 * ServerRestartToastCollector uses its Context to build toasts.
 */
package com.cydario.live;

import android.content.Context;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Lifecycle;

import org.jetbrains.annotations.NotNull;

public interface ChallengeNotificationHost {
    @NotNull
    ComposeView getChallengeNotificationContainer();

    @NotNull
    Context getContext();

    @NotNull
    Lifecycle getLifecycle();
}
