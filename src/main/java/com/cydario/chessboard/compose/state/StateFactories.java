package com.cydario.chessboard.compose.state;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class StateFactories {
    /**
     * Every result pairs the state with the same empty command list.
     */
    public static final Pair<BoardState, List<PresentationCommand>> withEmptyHistory(BoardState state) {
        List<PresentationCommand> empty = CollectionsKt.emptyList();
        return new Pair<>(state, empty);
    }
}
