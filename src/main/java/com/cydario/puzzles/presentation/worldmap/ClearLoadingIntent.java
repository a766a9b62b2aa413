package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

/**
 * Orbit reducer that takes an IntentContext. Mask 65023 is 0xFDFF: every one of the 16 bits is set
 * except bit 9, which is the tenth field.
 */
public final class ClearLoadingIntent implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object intent) {
        // Fields whose bit is set in the mask keep their current value; only the tenth becomes false.
        return PuzzleWorldMapViewModel.State.copyWithDefaults((PuzzleWorldMapViewModel.State) ((IntentContext) intent).getState(),
                false, false, null, null, null, 0.0F, null, null, null, false, null, null, false, 0, null, 0L, 65023);
    }
}
