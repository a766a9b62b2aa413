package com.cydario.chessboard.compose.state;

import kotlin.Pair;
import snapshot.BoardSnapshot;
import snapshot.SnapshotHistory;
import snapshot.SnapshotSource;

public final class StateFactories {
    /**
     * Each call starts with a new, separate SnapshotHistory.
     */
    public static BoardSnapshot newSnapshot(int ply, SnapshotSource source) {
        return new BoardSnapshot(ply, source, new SnapshotHistory());
    }

    /**
     * Every result pairs the state with the same static d0_2.b.
     */
    public static final Pair withEmptyHistory(BoardState state) {
        kotlin.collections.d0_2 empty = kotlin.collections.d0_2.b;
        return new Pair<>(state, empty);
    }
}
