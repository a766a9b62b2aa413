/*
 * Picks one of three click events by the captured type code, sends it through the captured onEvent
 * callback and returns Unit. Code 0 sends the review retry event, code 1 the login forgot-login
 * event, and every other code the pass-and-play rematch event.
 */
package com.cydario.gamereview.review.presentation.composables;

import com.cydario.gamereview.review.model.ReviewEvent;
import com.cydario.onboarding.presentation.authentication.LoginViewModel;
import com.cydario.passandplay.PassAndPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChoiceActionLambda implements Function0 {
    public final Function1 $onEvent;
    public final int $type;

    public ChoiceActionLambda(int type, Function1 onEvent) {
        this.$type = type;
        this.$onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int type = this.$type;
        Function1 onEvent = this.$onEvent;
        // Any value outside 0 and 1, such as 2 or -1, falls to the default branch, so an
        // unexpected code still sends the rematch event instead of failing.
        switch (type) {
            case 0:
                onEvent.invoke(ReviewEvent.OnRetryClicked.INSTANCE);
                return unit;
            case 1:
                onEvent.invoke(LoginViewModel.Event.OnForgotLoginClicked.INSTANCE);
                return unit;
            default:
                onEvent.invoke(PassAndPlayViewModel.Event.OnRematchClicked.INSTANCE);
                return unit;
        }
    }
}
