/*
 * Composable body for the portrait layout. It passes the board controller, board state holder,
 * game metadata, move list, action callback and stored change flags to PortraitLayout.
 * PassAndPlayBoardListContent holds the same fields but calls LandscapeLayout, so the two differ
 * only in which layout they call.
 */
package com.cydario.passandplay;

import androidx.compose.runtime.Composer;

import com.cydario.chessboard.compose.BoardController;
import com.cydario.chessboard.compose.BoardStateHolder;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PassAndPlayListContent implements Function2 {
    public final BoardController board;
    public final BoardStateHolder boardConfig;
    public final PassAndPlayViewModel.GameMetadata state;
    public final List moves;
    public final Function1 onAction;
    public final int changed;

    public PassAndPlayListContent(BoardController board, BoardStateHolder boardConfig, PassAndPlayViewModel.GameMetadata state, List moves, Function1 onAction, int changed) {
        this.board = board;
        this.boardConfig = boardConfig;
        this.state = state;
        this.moves = moves;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return PassAndPlayScreenKt.PortraitLayout(this.changed, (Composer) composer, this.board, this.boardConfig, this.state, this.moves, this.onAction);
    }
}
