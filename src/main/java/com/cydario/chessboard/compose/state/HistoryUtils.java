package com.cydario.chessboard.compose.state;

import com.dorvolio.chessboard.variants.GenericVariant;

public final class HistoryUtils {
    /**
     * Both constants are zero, so the starting ply and the first ply coincide.
     */
    public static final int INITIAL_PLY = 0;
    public static final int FIRST_PLY = 0;

    /**
     * ply is expected from 0 to e().size(); only the top value returns variant itself.
     */
    public static final GenericVariant<?> positionAfter(GenericVariant<?> variant, int ply) {
        if (ply == variant.getHistory().size()) {
            // The ply after the last recorded move is the current position itself
            return variant;
        }
        return variant.getHistory().get(ply).getPositionCopy();
    }
}
