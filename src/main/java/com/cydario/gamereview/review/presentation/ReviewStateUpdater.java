/*
 * Function1 that dispatches by the kind fixed at construction: it copies a captured review state,
 * updates a friend-list state from a captured string, or copies the current result screen state
 * with the coach from a captured event.
 */
package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.review.model.ReviewScreenState;
import com.cydario.profile.friend.FriendListViewModel;
import com.cydario.result.ResultScreen;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ReviewStateUpdater implements Function1 {
    public final int kind;
    public final Object captured;

    public ReviewStateUpdater(int i, Object actionCodec) {
        this.kind = i;
        this.captured = actionCodec;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ReviewScreenState.ReviewState onMoveSelected = (ReviewScreenState.ReviewState) this.captured;
                // The argument is ignored; the copy starts from the captured snapshot rather than
                // the current state.
                return ReviewScreenState.ReviewState.copy$default(onMoveSelected, 0, null, null, false, false, 255);
            case 1:
                String str = (String) this.captured;
                IntentContext clearState = (IntentContext) obj;
                // The flag argument is true only if the current isShowNoSearchResults() is true
                // and StringsKt.D(str) is false; when the current flag is false it stays false for
                // any string.
                return FriendListViewModel.State.copy$default((FriendListViewModel.State) clearState.getState(), false, str, null, null, null, null, ((FriendListViewModel.State) clearState.getState()).isShowNoSearchResults() && !StringsKt.D(str), null, null, 445);
            default:
                ResultScreen.ViewEvent viewEvent = (ResultScreen.ViewEvent) this.captured;
                IntentContext onCoachChanged = (IntentContext) obj;
                // Throws ClassCastException unless the captured event is OnCoachChanged; its coach
                // goes to the fifth slot of the state copy.
                return ResultScreen.State.copy$default((ResultScreen.State) onCoachChanged.getState(), null, null, false, false, ((ResultScreen.ViewEvent.OnCoachChanged) viewEvent).getCoach(), false, 95);
        }
    }
}
