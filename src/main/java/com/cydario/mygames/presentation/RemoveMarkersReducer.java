package com.cydario.mygames.presentation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class RemoveMarkersReducer implements Function1 {
    public final ArrayList $added;
    public final ArrayList $removed;
    public final MyGamesViewModel $presenter;

    public RemoveMarkersReducer(MyGamesViewModel myGamesViewModel, ArrayList added, ArrayList removed) {
        this.$presenter = myGamesViewModel;
        this.$added = added;
        this.$removed = removed;
    }

    @Override
    public final Object invoke(Object p1) {
        // Mask 65492 (0xFFD4) clears bits 0, 1, 3 and 5. The online list is rebuilt from added,
        // the second field becomes removed, and the fourth is set false. The sixth field, once
        // true, stays true.
        return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), MyGamesViewModel.applyOnlineStates(this.$presenter, this.$added, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getOnlineFriends()), this.$removed, null, false, false, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getInitialLoadDone() || (!((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getHistoryLoading() && !((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getError()), false, null, false, false, false, 0, false, false, false, false, 65492);
    }
}
