/*
 * Lazily creates and caches one PieceAnimationState per piece id, so repeated lookups for a piece
 * reuse the same state object.
 */
package com.cydario.chessboard.compose.anim;

import com.cydario.chessboard.compose.state.PieceId;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class AnimationStateMap {
    @NotNull
    private final LinkedHashMap states = new LinkedHashMap();

    /**
     * The int overload wraps the id with PieceId.of and then uses the keyed lookup.
     */
    @NotNull
    public final PieceAnimationState getState(int id) {
        return getState(PieceId.of(id));
    }

    @NotNull
    public final PieceAnimationState getState(@NotNull PieceId pieceId) {
        LinkedHashMap linkedHashMap = this.states;
        Object state = linkedHashMap.get(pieceId);
        // On a miss, a fresh state is created and stored, so later lookups with an equal key
        // return that same instance.
        if (state == null) {
            state = new PieceAnimationState();
            linkedHashMap.put(pieceId, state);
        }
        return (PieceAnimationState) state;
    }
}
