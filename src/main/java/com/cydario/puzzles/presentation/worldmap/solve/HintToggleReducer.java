/*
 * Copies the current State with only its ninth argument replaced by hintsEnabled: mask 767 sets
 * bits 0 to 7 and bit 9, leaving only bit 8 clear.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class HintToggleReducer implements Function1 {
    public final boolean hintsEnabled;

    public HintToggleReducer(boolean hintsEnabled) {
        this.hintsEnabled = hintsEnabled;
    }

    @Override
    public final Object invoke(Object arg) {
        return State.copy$default((State) ((IntentContext) arg).getState(), null, null, null, null, null, null, false, null, this.hintsEnabled, false, 767);
    }
}
