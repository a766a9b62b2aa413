/*
 * Compose lambda that calls SoundToggleContent again with the modifier, click callback and enabled
 * flag it captured.
 */
package com.cydario.bots.presentation.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BotsSelectionIconLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Parameters arrive in the order flags, modifier, callback, enabled, which is not the order of
     * the fields.
     */
    public BotsSelectionIconLambda(int changedFlags, Modifier modifier, Function0 onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The stored change flags are forwarded; the invoke argument is unboxed and dropped.
        return BotsSelectionComposables.SoundToggleContent(this.changedFlags, (Composer) composer, this.modifier, this.onClick, this.enabled);
    }
}
