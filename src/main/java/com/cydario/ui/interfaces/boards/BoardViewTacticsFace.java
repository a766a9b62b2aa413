/*
 * Extends board view commands with tactic start, solution, restart and hint.
 */
package com.cydario.ui.interfaces.boards;

public interface BoardViewTacticsFace extends BoardViewFace {
    void onStart();

    void showSolution();

    void restart();

    void showHint();
}
