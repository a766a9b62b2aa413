/*
 * Compose lambda that re-runs GamesAndPuzzlesScreenKt.SettingsScreen with a captured games state,
 * padding, event callback, modifier and change mask, and returns whatever that call returns.
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSliderRowContent implements Function2 {
    public final float $padding;
    public final Function1 $settingsEvent;
    public final int $$changed;
    public final Modifier $modifier;
    public final GamesAndPuzzlesViewModel.GamesAndPuzzlesState $state;

    public SettingsSliderRowContent(GamesAndPuzzlesViewModel.GamesAndPuzzlesState gamesAndPuzzlesState, float f9, Function1 function1, Modifier modifier, int i9) {
        this.$state = gamesAndPuzzlesState;
        this.$padding = f9;
        this.$settingsEvent = function1;
        this.$modifier = modifier;
        // Forwarded unchanged as the mask argument of SettingsScreen; invoke does not recompute
        // it.
        this.$$changed = i9;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments are reordered: padding and mask come before the Composer, the modifier follows
        // it, and the state and callback come last.
        return GamesAndPuzzlesScreenKt.SettingsScreen(this.$padding, this.$$changed, composer, this.$modifier, this.$state, this.$settingsEvent);
    }
}
