/*
 * Orbit reducer chosen by $id. Id 0 copies MyGamesState with mask 61439, which has only bit 12
 * clear, so only the thirteenth field, errorPopup, becomes true. Any other id returns Unit without
 * touching state.
 */
package com.cydario.mygames.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class PreviewReducer implements Function1 {
    public final int $id;

    public PreviewReducer(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke(Object p1) {
        // Every id except 0 falls to the default branch, so misuse yields Unit rather than a
        // state.
        switch (this.$id) {
            case 0:
                return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), null, null, null, false, false, false, false, null, false, false, false, 0, true, false, false, false, 61439);
            default:
                return Unit.INSTANCE;
        }
    }
}
