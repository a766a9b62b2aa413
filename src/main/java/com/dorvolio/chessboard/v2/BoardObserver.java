package com.dorvolio.chessboard.v2;

/**
 * Told the view's width and the board's side, both in pixels, whenever the board view changes
 * size.
 */
public interface BoardObserver {
    void onBoardSizeChanged(int width, int boardSize);
}
