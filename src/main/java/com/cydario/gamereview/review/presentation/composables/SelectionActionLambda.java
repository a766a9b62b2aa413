/*
 * Sends one of two events, chosen by the captured type, through onEvent and returns Unit.
 */
package com.cydario.gamereview.review.presentation.composables;

import com.cydario.gamereview.review.model.ReviewEvent;
import com.cydario.passandplay.PassAndPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionActionLambda implements Function0 {
    public final Function1 $onEvent;
    public final int $type;

    public SelectionActionLambda(int type, Function1 onEvent) {
        this.$type = type;
        this.$onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int type = this.$type;
        Function1 onEvent = this.$onEvent;
        // Code 0 sends the review start event; any other code sends the pass-and-play new-game
        // event.
        switch (type) {
            case 0:
                onEvent.invoke(ReviewEvent.OnStartReviewClicked.INSTANCE);
                return unit;
            default:
                onEvent.invoke(PassAndPlayViewModel.Event.OnNewGameClicked.INSTANCE);
                return unit;
        }
    }
}
