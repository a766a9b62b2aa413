/*
 * Performs one of two no-argument actions chosen by type: type 0 flips a boolean y1_2 state, and
 * any other type returns the result of f9.b_2.b on the target.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReviewToggleAction implements Function0 {
    public final int type;
    public final Object target;

    public ReviewToggleAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                y1_2 state = (y1_2) this.target;
                // Reads the current value and writes its negation, so true becomes false; the held
                // value must be a non-null Boolean.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                return f9.b_2.b((f9.b_2) this.target);
        }
    }
}
