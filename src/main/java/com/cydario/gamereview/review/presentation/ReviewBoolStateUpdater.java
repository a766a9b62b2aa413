/*
 * Orbit reducer that writes one captured boolean into the current review state and leaves any
 * other screen state unchanged.
 */
package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.review.model.ReviewScreenState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ReviewBoolStateUpdater implements Function1 {
    public final boolean value;

    public ReviewBoolStateUpdater(boolean z) {
        this.value = z;
    }

    @Override
    public final Object invoke(Object obj) {
        IntentContext allowed = (IntentContext) obj;
        ReviewScreenState reviewScreenState = (ReviewScreenState) allowed.getState();
        // Only a ReviewState is copied, with the captured value in copy$default's fourth slot and
        // a fixed mask choosing which slots apply; loading or other states are returned as they
        // are.
        ReviewScreenState reviewScreenState2 = (reviewScreenState instanceof ReviewScreenState.ReviewState ? ReviewScreenState.ReviewState.copy$default((ReviewScreenState.ReviewState) reviewScreenState, 0, null, null, this.value, false, 767) : reviewScreenState);
        return reviewScreenState2;
    }
}
