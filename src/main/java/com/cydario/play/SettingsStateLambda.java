/*
 * Captures the state, change callback, modifier and flags of the action buttons section so that
 * Compose can call it later with a composer. Each call forwards them to
 * PlayScreenKt.ActionButtonsSection.
 */
package com.cydario.play;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsStateLambda implements Function2 {
    public final PlayViewModel.State state;
    public final Function1 onChange;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public SettingsStateLambda(PlayViewModel.State state, Function1 function1, androidx.compose.ui.Modifier modifier, int i) {
        this.state = state;
        this.onChange = function1;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A null flag argument throws at the getClass check; otherwise it is ignored in favour of
        // the stored flags.
        return PlayScreenKt.ActionButtonsSection(this.changedFlags, composer, this.modifier, this.state, this.onChange);
    }
}
