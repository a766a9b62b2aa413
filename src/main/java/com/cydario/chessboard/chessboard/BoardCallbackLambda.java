/*
 * Binds a PieceType to a one-argument callback, so that calling this no-argument function passes
 * that piece type to the callback; invoke always returns Unit.INSTANCE.
 */
package com.cydario.chessboard.chessboard;

import com.dorvolio.chessboard.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoardCallbackLambda implements Function0 {
    public final Function1 callback;
    public final PieceType move;

    public BoardCallbackLambda(Function1 callback, PieceType move) {
        this.callback = callback;
        this.move = move;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.move);
        return Unit.INSTANCE;
    }
}
