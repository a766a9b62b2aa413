/*
 * Restart lambda that re-runs SettingsComposables.settingsContent with a captured SoundsState,
 * selection callback and modifier. Each invocation supplies the given Composer and flags from
 * updateChangedFlags(1).
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContent implements Function2 {
    public final Modifier $modifier;
    public final Function1 $onSelect;
    /**
     * The state is fixed at construction, so every invoke re-renders this same snapshot of the
     * sounds state.
     */
    public final SoundsSettingsViewModel.SoundsState $state;

    public SettingsSectionContent(SoundsSettingsViewModel.SoundsState soundsState, Function1 function1, Modifier modifier, int i9) {
        this.$state = soundsState;
        this.$onSelect = function1;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int a9 = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments follow settingsContent's order: state, callback and modifier, then the
        // Composer and the flags.
        SettingsComposables.settingsContent(this.$state, this.$onSelect, this.$modifier, composer, a9);
        return Unit.INSTANCE;
    }
}
