package com.dorvolio.rules.threecheck;

import com.dorvolio.rules.chess.ChessBoard;

/**
 * The three-check board: the chess board with each side's count of checks given (WC, BC).
 */
public final class ThreeCheckPosition extends ChessBoard {

    public enum GameState { SM, CS, EP, WK, BK, WC, BC }

    public ThreeCheckPosition() {
        super(GameState.values().length);
    }

    public void setState(int state, String value) {
        setField(state, value);
    }

    public byte[] getBoard() {
        return getSquares();
    }

    public void advanceTurn() {
        update();
    }
}
