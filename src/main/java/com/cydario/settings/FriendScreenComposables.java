/*
 * Captures a SettingsState, an offset, an event callback and a Modifier, and hands them to
 * SettingsScreenKt.SettingsList with the Composer passed to invoke.
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FriendScreenComposables implements Function2 {
    public final SettingsViewModel.SettingsState state;
    public final float offset;
    public final Function1 onEvent;
    public final Modifier modifier;
    public final int changed;

    public FriendScreenComposables(SettingsViewModel.SettingsState state, float offset, Function1 onEvent, Modifier modifier, int changed) {
        this.state = state;
        this.offset = offset;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // changed is passed as stored, and SettingsList's return value becomes invoke's result.
        // offset and changed come before the Composer in that call.
        return SettingsScreenKt.SettingsList(this.offset, this.changed, composer, this.modifier, this.state, this.onEvent);
    }
}
