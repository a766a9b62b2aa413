/*
 * Restart lambda that re-runs GamesAndPuzzlesScreenKt.GamesAndPuzzlesSection with a captured
 * GamesAndPuzzlesState, selection callback and modifier. Each invocation supplies the given
 * Composer and flags from updateChangedFlags(1).
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContentSecondary implements Function2 {
    public final Modifier $modifier;
    public final Function1 $onSelect;
    /**
     * The state is fixed at construction, so every invoke renders this same snapshot of the games
     * state.
     */
    public final GamesAndPuzzlesViewModel.GamesAndPuzzlesState $state;

    public SettingsSectionContentSecondary(GamesAndPuzzlesViewModel.GamesAndPuzzlesState gamesAndPuzzlesState, Function1 function1, Modifier modifier, int i9) {
        this.$state = gamesAndPuzzlesState;
        this.$onSelect = function1;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int a9 = RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order is state, callback and modifier, then the Composer and the flags.
        GamesAndPuzzlesScreenKt.GamesAndPuzzlesSection(this.$state, this.$onSelect, this.$modifier, composer, a9);
        return Unit.INSTANCE;
    }
}
