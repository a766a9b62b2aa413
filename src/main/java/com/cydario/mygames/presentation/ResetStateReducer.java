/*
 * Orbit reducer that copies MyGamesState with mask 57343, which has only bit 13 clear. Only the
 * fourteenth field, reviewRequestInProgress, is set, and it becomes true.
 */
package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ResetStateReducer implements Function1 {
    public ResetStateReducer() {
    }

    @Override
    public final Object invoke(Object p1) {
        return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), null, null, null, false, false, false, false, null, false, false, false, 0, false, true, false, false, 57343);
    }
}
