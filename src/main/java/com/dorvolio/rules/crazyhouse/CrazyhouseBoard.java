package com.dorvolio.rules.crazyhouse;

import com.dorvolio.rules.chess.ChessBoard;

/**
 * The crazyhouse board: the chess board with the two hands "whitehand" and "blackhand" that captured
 * pieces go to and drops come from.
 */
public final class CrazyhouseBoard extends ChessBoard {

    public enum BoardSetting { SM, CS, EP, WK, BK }

    public CrazyhouseBoard() {
        super(BoardSetting.values().length);
    }

    /** True when the place is a board square, false for a hand that a piece is dropped from. */
    public static boolean isBoardSquare(String place) {
        return isSquare(place);
    }

    public static String indexToSquare(int index) {
        return squareName(index);
    }

    public void setSetting(int setting, String value) {
        setField(setting, value);
    }

    public void finishMove() {
        update();
    }
}
