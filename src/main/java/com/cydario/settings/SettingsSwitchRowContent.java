/*
 * Compose lambda that re-runs SettingsComposables.soundOptionsRestart with a captured SoundsState,
 * padding, callback, modifier and change mask, and returns that call's result.
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSwitchRowContent implements Function2 {
    public final float $padding;
    public final Function1 $switchable;
    public final int $$changed;
    public final Modifier $modifier;
    public final SoundsSettingsViewModel.SoundsState $state;

    public SettingsSwitchRowContent(SoundsSettingsViewModel.SoundsState soundsState, float f9, Function1 function1, Modifier modifier, int i9) {
        this.$state = soundsState;
        this.$padding = f9;
        this.$switchable = function1;
        this.$modifier = modifier;
        // The mask is forwarded unchanged; invoke derives no new flags.
        this.$$changed = i9;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The Composer supplied by the caller sits between the mask and the modifier; the state
        // and the callback come last.
        return SettingsComposables.soundOptionsRestart(this.$padding, this.$$changed, composer, this.$modifier, this.$state, this.$switchable);
    }
}
