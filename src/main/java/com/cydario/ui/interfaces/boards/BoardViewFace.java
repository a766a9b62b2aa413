/*
 * Board view commands: options, stepping moves back or forward, fast mode, new game.
 */
package com.cydario.ui.interfaces.boards;

public interface BoardViewFace {

    void showOptions();

    boolean moveBack();

    void moveBackFast();

    boolean moveForward();

    void moveForwardFast();

    void setFastMovesMode(boolean enable);

    void newGame();
}
