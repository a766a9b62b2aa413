/*
 * Composable body that renders PassAndPlayContent for a captured view-model state, board state
 * holder and move callback, using the change flags stored at construction. It casts the first
 * argument to Composer and ignores the second.
 */
package com.cydario.passandplay;

import androidx.compose.runtime.Composer;

import com.cydario.chessboard.compose.BoardStateHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PassAndPlayBoardHost implements Function2 {
    public final PassAndPlayViewModel.State state;
    public final BoardStateHolder boardConfig;
    public final Function1 onMove;
    public final int changed;

    public PassAndPlayBoardHost(PassAndPlayViewModel.State state, BoardStateHolder boardConfig, Function1 onMove, int changed) {
        this.state = state;
        this.boardConfig = boardConfig;
        this.onMove = onMove;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return PassAndPlayScreenKt.PassAndPlayContent(this.changed, (Composer) composer, this.boardConfig, this.state, this.onMove);
    }
}
