/*
 * Returns a copy of the intent context's current map state whose phase is WorldMapPhase.Covered
 * with the stored text.
 */
package com.cydario.puzzles.presentation.worldmap;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

public final class TextStateReducer implements Function1 {
    public final String $text;

    public TextStateReducer(String text) {
        this.$text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mask 65279 (0xFEFF) clears only bit 8, so the phase is the only field replaced.
        return PuzzleWorldMapViewModel.PuzzleWorldMapState.copy$default((PuzzleWorldMapViewModel.PuzzleWorldMapState) ((IntentContext) obj).getState(), false, false, null, null, null, 0.0f, null, null, new WorldMapPhase.Covered(this.$text), false, null, null, false, 0, null, 0L, 65279);
    }
}
