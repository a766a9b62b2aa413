/*
 * Function1 that dispatches by the kind fixed at construction: it reopens a captured review state,
 * or updates the flow-visibility value of the current result screen state from a captured event.
 */
package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.review.model.ReviewScreenState;
import com.cydario.result.ResultScreen;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ReviewResultStateUpdater implements Function1 {
    public final int kind;
    public final Object captured;

    public ReviewResultStateUpdater(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ReviewScreenState.ReviewState selectedMove = (ReviewScreenState.ReviewState) this.captured;
                // The argument is ignored; copy$default gets Mode.Reopened and a fixed mask that
                // selects which arguments apply.
                return ReviewScreenState.ReviewState.copy$default(selectedMove, 0, ReviewScreenState.Mode.Reopened.INSTANCE, null, false, false, 703);
            default:
                ResultScreen.ViewEvent viewEvent = (ResultScreen.ViewEvent) this.captured;
                IntentContext context = (IntentContext) obj;
                // Throws ClassCastException unless the captured event is OnFlowVisibleChanged; its
                // isVisible value goes to the fourth slot of the state copy.
                return ResultScreen.State.copy$default((ResultScreen.State) context.getState(), null, null, false, ((ResultScreen.ViewEvent.OnFlowVisibleChanged) viewEvent).isVisible(), null, false, 111);
        }
    }
}
