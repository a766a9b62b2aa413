package com.cydario.chessboard.compose.state;

import com.dorvolio.chessboard.history.d_2;
import com.dorvolio.chessboard.variants.f_2;

public final class HistoryUtils {
    /**
     * Both constants are zero, so the starting ply and the first ply coincide.
     */
    public static final int INITIAL_PLY = 0;
    public static final int FIRST_PLY = 0;

    /**
     * ply is expected from 0 to e().size(); only the top value returns variant itself.
     */
    public static final f_2 positionAfter(f_2 variant, int ply) {
        if (ply == variant.e().size()) {
            // The ply after the last recorded move is the current position itself
            return variant;
        }
        return ((d_2) variant.e().get(ply)).e();
    }
}
