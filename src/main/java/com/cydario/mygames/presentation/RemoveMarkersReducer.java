package com.cydario.mygames.presentation;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class RemoveMarkersReducer implements Function1 {
    public final List $added;
    public final List $removed;
    public final MyGamesViewModel $presenter;

    public RemoveMarkersReducer(MyGamesViewModel myGamesViewModel, List added, List removed) {
        this.$presenter = myGamesViewModel;
        this.$added = added;
        this.$removed = removed;
    }

    @Override
    public final Object invoke(Object p1) {
        MyGamesViewModel.MyGamesState state = (MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState();
        // Fields 1, 2, 4 and 6 are replaced. The online list is rebuilt from added, the second
        // field becomes removed, and the fourth is set false. The sixth field, once true, stays
        // true.
        return state.copy(this.$presenter.updateOnlineStates(this.$added, state.getOnlineFriends()), this.$removed, state.getOnlineFriends(), false, state.getHistoryLoading(), state.getInitialLoadDone() || (!state.getHistoryLoading() && !state.getError()), state.getError(), state.getCompletedGames(), state.getHasMoreCompletedGames(), state.getLoadingMoreCompletedGames(), state.getLoadMoreError(), state.getCurrentHistoryPage(), state.getErrorPopup(), state.getReviewRequestInProgress(), state.getGameReviewGate(), state.getReviewUnavailablePopup());
    }
}
