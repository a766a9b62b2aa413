/*
 * Zero-argument callback that passes the square captured at construction to onSquareSelected.
 */
package com.cydario.chessboard.compose.render;

import com.dorvolio.chessboard.Square;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Forwards the captured square to the selection callback.
public final class BoardToggleLambda implements Function0 {
    public final Function1 onSquareSelected;
    public final Square square;

    public BoardToggleLambda(Function1 onSquareSelected, Square square) {
        this.onSquareSelected = onSquareSelected;
        this.square = square;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onSquareSelected.invoke(this.square);
        // Returns Boolean.TRUE whatever the callback returned.
        return Boolean.TRUE;
    }
}
