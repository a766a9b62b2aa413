package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

/**
 * Orbit reducer that takes an IntentContext. Mask 49151 is 0xBFFF: every one of the 16 bits is set
 * except bit 14, which is the fifteenth field.
 */
public final class ClearSelectionIntent implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object intent) {
        // Fields whose bit is set in the mask keep their current value; only the fifteenth becomes null.
        return PuzzleWorldMapViewModel.State.copyWithDefaults((PuzzleWorldMapViewModel.State) ((IntentContext) intent).getState(),
                false, false, null, null, null, 0.0F, null, null, null, false, null, null, false, 0, null, 0L, 49151);
    }
}
