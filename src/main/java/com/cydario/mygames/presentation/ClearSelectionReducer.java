/*
 * Orbit reducer that copies the current MyGamesState with mask 49151, which has only bit 14 clear.
 * As a result, only the fifteenth field, gameReviewGate, takes the passed true.
 */
package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ClearSelectionReducer implements Function1 {
    public ClearSelectionReducer() {
    }

    @Override
    public final Object invoke(Object p1) {
        return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), null, null, null, false, false, false, false, null, false, false, false, 0, false, false, true, false, 49151);
    }
}
