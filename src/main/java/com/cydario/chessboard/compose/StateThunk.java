/*
 * Depending on selector, either reads a BoardAnimation out of a Compose State or triggers a back
 * press through a fragment's activity.
 */
package com.cydario.chessboard.compose;

import androidx.compose.runtime.State;

import com.cydario.chessboard.compose.anim.BoardAnimation;
import com.cydario.onboarding.presentation.signup.username.SelectUsernameFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateThunk implements Function0 {
    public final int selector;
    public final Object target;

    /**
     * selector 0 expects a State holding a BoardAnimation; any other value expects a
     * SelectUsernameFragment.
     */
    public StateThunk(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        int selector2 = this.selector;
        Object target2 = this.target;
        switch (selector2) {
            case 0:
                // The cast does not reject null, so a State holding null returns null, while a
                // value of another type throws ClassCastException.
                return (BoardAnimation) ((State) target2).getValue();
            default: {
                SelectUsernameFragment fragment = (SelectUsernameFragment) target2;
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        }
    }
}
