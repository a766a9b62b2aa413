/*
 * Sends a fixed event, chosen by type, to the stored callback: a back-press review event for 0, a
 * popup-closed event for 1, and a quests-clicked event for any other value. Each call returns
 * Unit.
 */
package com.cydario.gamereview.review.presentation.composables;

import com.cydario.gamereview.review.model.ReviewEvent;
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel;
import com.cydario.play.PlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReviewTabSelector implements Function0 {
    public final int type;
    public final Function1 onEvent;

    public ReviewTabSelector(int type, Function1 onEvent) {
        this.type = type;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.onEvent.invoke(ReviewEvent.OnBackPressed.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(LearnToPlayViewModel.Event.OnPopupClosed.INSTANCE);
                return Unit.INSTANCE;
            // Any type besides 0 and 1 sends the quests event, so an unexpected type still sends
            // an event instead of failing.
            default:
                this.onEvent.invoke(PlayViewModel.Event.OnQuestsClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
