/*
 * Chooses one of four actions by selector. Case 0 sends BoardEvent.PromotionCancelled to a
 * BoardController's handleInput; the other three return a value read from target.
 */
package com.cydario.chessboard.compose;

import com.cydario.chessboard.compose.state.BoardEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import v.l1_2;

public final class SelectionThunk implements Function0 {
    public final int selector;
    public final Object target;

    public SelectionThunk(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.selector) {
            case 0: {
                ((BoardController) this.target).handleInput(BoardEvent.PromotionCancelled.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                // The Number from k() is unboxed to float and boxed back as a Float, so a null
                // result throws NullPointerException.
                return ((Number) ((q.c_2) this.target).k()).floatValue();
            }
            case 2: {
                return t5.l_2.a((t5.l_2) this.target);
            }
            default: {
                return l1_2.h((l1_2) this.target);
            }
        }
    }
}
