package com.cydario.chessboard.compose;

/**
 * Display settings pushed to the board, plus start and stop lifecycle hooks.
 */
public interface BoardCallbacks {
    void onStart();

    void onStop();

    void setAnimating(boolean animating);

    void setCoordinatesVisible(boolean visible);

    void setFlipped(boolean flipped);

    void setInteractive(boolean interactive);
}
