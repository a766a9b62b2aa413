/*
 * Wraps a single ChessboardController in a final field, with no other state or behaviour.
 */
package com.cydario.chessboard.chessboard;

public final class BoardStateWrapper {
    public final ChessboardController boardState;

    public BoardStateWrapper(ChessboardController chessboardState) {
        this.boardState = chessboardState;
    }
}
