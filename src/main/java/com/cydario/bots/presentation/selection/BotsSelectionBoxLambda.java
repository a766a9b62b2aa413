/*
 * Compose lambda taking a scope, a composer and change flags that renders SoundToggleInBar with
 * the stored enabled flag and click callback. All three untyped arguments are cast, so callers
 * must pass a ButtonScope, a Composer and an Integer.
 */
package com.cydario.bots.presentation.selection;

import androidx.compose.runtime.Composer;

import functions.ComposeFunction3;
import kotlin.jvm.functions.Function0;
import scopes.ButtonScope;

public final class BotsSelectionBoxLambda implements ComposeFunction3 {
    public final boolean enabled;
    public final Function0 onClick;

    public BotsSelectionBoxLambda(Function0 onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return BotsSelectionComposables.SoundToggleInBar(this.enabled, this.onClick, (ButtonScope) scope, (Composer) composer, (Integer) changed);
    }
}
