/*
 * Game-level tactic actions: start, hint, answer, move verification and restart.
 */
package com.cydario.ui.interfaces.game_ui;

public interface GameTacticsFace extends GameFace {

    void onStartTactic();

    void showHint();

    void showAnswer();

    void verifyMove();

    void restart();
}
