/*
 * Turns one composable call into a two-argument function. invoke casts its first argument to the
 * Composer and passes the captured changed flags, board state holder, screen state and event
 * handler to LearnToPlayKt.updateLearnToPlayContent, then returns whatever that call returns.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;

import com.cydario.chessboard.compose.BoardStateHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnToPlayContentLambda implements Function2 {
    public final LearnToPlayViewModel.State state;
    public final BoardStateHolder boardStateHolder;
    public final Function1 onEvent;
    public final int changedFlags;

    public LearnToPlayContentLambda(LearnToPlayViewModel.State state, BoardStateHolder boardStateHolder, Function1 onEvent, int i) {
        this.state = state;
        this.boardStateHolder = boardStateHolder;
        this.onEvent = onEvent;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return LearnToPlayKt.updateLearnToPlayContent(this.changedFlags, composer, this.boardStateHolder, this.state, this.onEvent);
    }
}
