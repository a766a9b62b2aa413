package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

/**
 * Orbit reducer that reads the current state from the IntentContext and returns an altered copy.
 */
public final class MapStateResetIntent implements Function1 {
    /**
     * 65532 is 0xFFFC: only bits 0 and 1 are clear, so only false and true are applied.
     */
    @Override
    public final Object invoke(Object obj) {
        // Copies the current state with the first two fields replaced; the mask keeps all other fields.
        return PuzzleWorldMapViewModel.PuzzleWorldMapState.copy$default((PuzzleWorldMapViewModel.PuzzleWorldMapState) ((IntentContext) obj).getState(), false, true, null, null, null, 0.0f, null, null, null, false, null, null, false, 0, null, 0L, 65532);
    }
}
