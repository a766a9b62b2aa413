package com.cydario.chessboard.chessboard;

import com.dorvolio.chessboard.v2.ChessBoardState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Pairs an event callback with the controller it acts on.
 */
public final class BoardLayerConfig {
    public final Function1<ChessBoardState, Unit> onEvent;
    public final ChessboardController boardState;

    public BoardLayerConfig(Function1<ChessBoardState, Unit> onEvent, ChessboardController boardState) {
        this.onEvent = onEvent;
        this.boardState = boardState;
    }
}
