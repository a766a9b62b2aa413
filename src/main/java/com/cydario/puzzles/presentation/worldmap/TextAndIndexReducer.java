/*
 * Builds the next map state from an intent context: the phase becomes Revealing with the stored
 * text and, when an index was given, an avatar transition request uses that index for both of its
 * values.
 */
package com.cydario.puzzles.presentation.worldmap;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

public final class TextAndIndexReducer implements Function1 {
    public final String $text;
    public final Integer $index;

    public TextAndIndexReducer(Integer index, String text) {
        this.$text = text;
        this.$index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        PuzzleWorldMapViewModel.PuzzleWorldMapState state = (PuzzleWorldMapViewModel.PuzzleWorldMapState) ((IntentContext) obj).getState();
        WorldMapPhase.Revealing revealing = new WorldMapPhase.Revealing(this.$text);
        Integer num = this.$index;
        // A null index yields a null request; for example, index 2 gives a request of (2, 2).
        PuzzleWorldMapViewModel.AvatarTransitionRequest avatarTransitionRequest = num != null ? new PuzzleWorldMapViewModel.AvatarTransitionRequest(num.intValue(), num.intValue()) : null;
        // 48895 is 0xBEFF, clearing bits 8 and 14, so only the phase and the transition request
        // are replaced and all other fields are kept.
        return PuzzleWorldMapViewModel.PuzzleWorldMapState.copy$default(state, false, false, null, null, null, 0.0f, null, null, revealing, false, null, null, false, 0, avatarTransitionRequest, 0L, 48895);
    }
}
