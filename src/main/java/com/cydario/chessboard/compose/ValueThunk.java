/*
 * Returns a value computed from target, chosen by selector. Selector 0 calls truncateToVariant on
 * a BoardController, 1 calls h6.f_2.a, and any other value calls l().
 */
package com.cydario.chessboard.compose;

import kotlin.jvm.functions.Function0;

public final class ValueThunk implements Function0 {
    public final int selector;
    public final Object target;

    public ValueThunk(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Each branch casts target to its own type and throws ClassCastException when target does
        // not match.
        switch (this.selector) {
            case 0:
                return ((BoardController) this.target).truncateToVariant();
            case 1:
                return h6.f_2.a((h6.f_2) this.target);
            default:
                return ((com.composables.core.androidx.compose.foundation.gestures.y_2) this.target).l();
        }
    }
}
