/*
 * Compose content lambda that calls BalanceMenuBarContent again with the title, subtitle,
 * modifier, click callback and enabled flag captured at creation.
 */
package com.cydario.bots.presentation.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BotsSelectionButtonLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * Change flags from the original call, kept so they can be passed on unchanged on every later
     * invocation.
     */
    public final int changedFlags;

    public BotsSelectionButtonLambda(boolean enabled, Function0 onClick, String title, String subtitle, Modifier modifier, int changedFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The changed value given to invoke is unboxed but not forwarded; the stored flags go to
        // the composable instead, with the arguments in a different order from the constructor's.
        return BotsSelectionComposables.BalanceMenuBarContent(this.changedFlags, (Composer) composer, this.modifier, this.title, this.subtitle, this.onClick, this.enabled);
    }
}
