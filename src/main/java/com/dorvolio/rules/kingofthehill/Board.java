package com.dorvolio.rules.kingofthehill;

import com.dorvolio.rules.chess.ChessBoard;

/**
 * The king-of-the-hill board: the chess board under the names its rules use.
 */
final class Board extends ChessBoard {

    enum Flag { SM, CS, EP, WK, BK }

    Board() {
        super(Flag.values().length);
    }

    String getFlag(int flag) {
        return getHandName(flag);
    }

    void setFlag(int flag, String value) {
        setField(flag, value);
    }

    byte[] getCells() {
        return getSquares();
    }

    void commitMove() {
        update();
    }
}
