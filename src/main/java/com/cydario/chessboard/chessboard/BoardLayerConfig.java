package com.cydario.chessboard.chessboard;

import kotlin.jvm.functions.Function1;

/**
 * Pairs an event callback with the controller it acts on.
 */
public final class BoardLayerConfig {
    public final Function1 onEvent;
    public final ChessboardController boardState;

    public BoardLayerConfig(Function1 onEvent, ChessboardController boardState) {
        this.onEvent = onEvent;
        this.boardState = boardState;
    }
}
