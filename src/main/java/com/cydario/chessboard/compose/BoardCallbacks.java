package com.cydario.chessboard.compose;

/**
 * Feedback for what the board plays: an illegal move, a check, and (by the player or not) a move,
 * capture, promotion or castle.
 */
public interface BoardCallbacks {
    void playIllegalMove();

    void playCheck();

    void setAnimating(boolean animating);

    void setCoordinatesVisible(boolean visible);

    void setFlipped(boolean flipped);

    void setInteractive(boolean interactive);
}
