/*
 * Captures count, total steps, index and a modifier and, given a Composer, returns the result of
 * BotsSelectionViewModel.CounterOverlay called with them.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class CounterOverlayLambda implements Function2 {
    public final int $count;
    public final int $totalSteps;
    public final Modifier $modifier;
    public final int $index;

    /**
     * Constructor order is count, totalSteps, index, modifier, while the call passes index before
     * the Composer and the modifier last.
     */
    public CounterOverlayLambda(int count, int totalSteps, int index, Modifier modifier) {
        this.$count = count;
        this.$totalSteps = totalSteps;
        this.$modifier = modifier;
        this.$index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        return BotsSelectionViewModel.CounterOverlay(this.$count, this.$totalSteps, this.$index, composer, this.$modifier);
    }
}
