/*
 * Deferred call that returns BotsGameReducer.createPlayerList for the ChessBoardState and State
 * captured at construction. The list is computed only when invoke runs, and from those same
 * objects each time.
 */
package com.cydario.bots.presentation.game;

import com.dorvolio.chessboard.v2.ChessBoardState;

import kotlin.jvm.functions.Function0;

public final class BoardSupplier implements Function0 {
    public final ChessBoardState board;
    public final BotsGameViewModel.State state;

    public BoardSupplier(BotsGameReducer reducer, ChessBoardState board, BotsGameViewModel.State state) {
        this.board = board;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ChessBoardState board = this.board;
        BotsGameViewModel.State state = this.state;
        return BotsGameReducer.createPlayerList(board, state);
    }
}
