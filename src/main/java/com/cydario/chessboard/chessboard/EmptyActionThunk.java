/*
 * A Function0 that returns Unit and does nothing else.
 */
package com.cydario.chessboard.chessboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyActionThunk implements Function0 {
    public final int selector;

    public EmptyActionThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Both branches return Unit, so selector never changes the outcome.
        switch (this.selector) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
