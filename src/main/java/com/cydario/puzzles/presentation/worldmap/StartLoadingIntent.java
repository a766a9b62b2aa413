package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

/**
 * Orbit reducer that takes an IntentContext. Mask 65534 is 0xFFFE: only bit 0 is clear, so only
 * the first field takes the passed true.
 */
public final class StartLoadingIntent implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object intent) {
        // Fields whose bit is set in the mask keep their current value; only the first becomes true.
        return PuzzleWorldMapViewModel.State.copyWithDefaults((PuzzleWorldMapViewModel.State) ((IntentContext) intent).getState(),
                true, false, null, null, null, 0.0F, null, null, null, false, null, null, false, 0, null, 0L, 65534);
    }
}
