/*
 * Holds a Level2 lesson state, a board holder, an action callback and change flags. On invoke it
 * passes them with the Composer to LearnToPlayKt.updateLessonLayout and returns whatever that call
 * returns.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import com.cydario.chessboard.compose.BoardStateHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardLessonLambda implements Function2 {
    public final LearnToPlayViewModel.State.Level2 state;
    public final BoardStateHolder boardConfig;
    public final Function1 onAction;
    /**
     * These stored flags are what the target receives; the changedArg given to invoke is only
     * type-checked.
     */
    public final int changed;

    public BoardLessonLambda(LearnToPlayViewModel.State.Level2 state, BoardStateHolder boardConfig, Function1 onAction, int changed) {
        this.state = state;
        this.boardConfig = boardConfig;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments go in the order flags, composer, board holder, state, callback, not the
        // constructor's order.
        return LearnToPlayKt.updateLessonLayout(this.changed, composer, this.boardConfig, this.state, this.onAction);
    }
}
