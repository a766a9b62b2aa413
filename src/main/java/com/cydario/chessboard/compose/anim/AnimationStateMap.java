package com.cydario.chessboard.compose.anim;

import com.cydario.chessboard.compose.state.PieceId;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class AnimationStateMap {
    @NotNull
    private final LinkedHashMap states = new LinkedHashMap();

    /**
     * The first request for an id creates and stores a state. Later requests return that instance.
     * Nothing here removes entries.
     */
    @NotNull
    public final PieceAnimationState getState(int id) {
        return getState(PieceId.of(id));
    }

    @NotNull
    public final PieceAnimationState getState(@NotNull PieceId convert) {
        LinkedHashMap linkedHashMap = this.states;
        Object obj = linkedHashMap.get(convert);
        if (obj == null) {
            obj = new PieceAnimationState();
            linkedHashMap.put(convert, obj);
        }
        return (PieceAnimationState) obj;
    }
}
