/*
 * Runs one of three actions on target, chosen by selector. target must have the type that branch
 * casts to, or invoke throws ClassCastException.
 */
package com.cydario.chessboard.compose;

import com.cydario.result.GameEndPopupViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeActionThunk implements Function0 {
    public final int selector;
    public final Object target;

    public ComposeActionThunk(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.selector) {
            case 0:
                return BoardController.captureState((BoardController) this.target);
            case 1:
                ((GameEndPopupViewModel) this.target).sendEvent(GameEndPopupViewModel.ViewEvent.OnReviewClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Any selector other than 0 or 1 lands here and returns the boxed negation of
                // W2(), so the result is true when W2() is false.
                return Boolean.valueOf(
                        !((com.composables.core.androidx.compose.foundation.gestures.r_2) this.target).W2());
        }
    }
}
