/*
 * Rules contract: creates or loads a board, and checks or applies a move on it.
 */
package com.dorvolio.rules;

public interface GameRules {
    Board createInitialBoard();

    Board loadBoard(String str);

    boolean isLegal(Move move, Board board);

    void applyMove(Move move, Board board);
}
