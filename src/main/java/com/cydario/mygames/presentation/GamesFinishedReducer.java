/*
 * Orbit reducer that merges one fetched page of finished games into MyGamesState, with
 * $tag$inlined as the page number. Page 1 rebuilds the completed list and clears the loading
 * flags. The page directly after currentHistoryPage is appended and becomes the current page. Any
 * other page number leaves the state untouched.
 */
package com.cydario.mygames.presentation;

import com.cydario.api.model.FinishedGamesItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class GamesFinishedReducer implements Function1 {
    /**
     * The games from the fetched page, in response order.
     */
    public final List $games;
    /**
     * Source of the page's hasMore value.
     */
    public final FinishedGamesItem $this_onGamesFinished$inlined;
    /**
     * Page number of the fetched result; 1 selects the first-page branch.
     */
    public final int $tag$inlined;
    public final MyGamesViewModel $presenter;

    public GamesFinishedReducer(int tag, MyGamesViewModel myGamesViewModel, List games, FinishedGamesItem finishedGamesItem) {
        this.$tag$inlined = tag;
        this.$games = games;
        this.$this_onGamesFinished$inlined = finishedGamesItem;
        this.$presenter = myGamesViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean allNew;
        MyGamesViewModel.MyGamesState state = (MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState();
        // Page 1 is checked first, so it takes this branch even when currentHistoryPage is 0 and 1
        // would also equal the current page plus one.
        if (this.$tag$inlined == 1) {
            // none of the fetched games is already in the list
            if (this.$presenter.filterNewGames(this.$games, state.getCompletedGames()).size() == this.$games.size()) {
                allNew = true;
            } else {
                allNew = false;
            }
            // When not all fetched games are new, the list becomes the fetched games followed by
            // this remainder. hasMore and the current page are then kept from state rather than
            // taken from the response.
            List filterOutCompleted = this.$presenter.filterNewGames(state.getCompletedGames(), this.$games);
            // Fields 5, 6, 8, 9, 10, 11 and 12 are replaced. Field 6 stays true once it is true.
            return state.copy(state.getChallenges(), state.getCurrentGames(), state.getOnlineFriends(), state.getSlowChessLoading(), false, state.getInitialLoadDone() || (!state.getSlowChessLoading() && !state.getError()), state.getError(), allNew ? this.$games : CollectionsKt.plus((java.util.Collection) this.$games, (Iterable) filterOutCompleted), allNew ? this.$this_onGamesFinished$inlined.getHasMore() : state.getHasMoreCompletedGames(), false, false, allNew ? this.$tag$inlined : state.getCurrentHistoryPage(), state.getErrorPopup(), state.getReviewRequestInProgress(), state.getGameReviewGate(), state.getReviewUnavailablePopup());
        } else if (this.$tag$inlined == state.getCurrentHistoryPage() + 1) {
            // Fields 8 to 12 are replaced. Unlike the first-page branch, fields 5 and 6 keep their
            // values.
            return state.copy(state.getChallenges(), state.getCurrentGames(), state.getOnlineFriends(), state.getSlowChessLoading(), state.getHistoryLoading(), state.getInitialLoadDone(), state.getError(), CollectionsKt.plus((java.util.Collection) state.getCompletedGames(), (Iterable) this.$presenter.filterNewGames(this.$games, state.getCompletedGames())), this.$this_onGamesFinished$inlined.getHasMore(), false, false, this.$tag$inlined, state.getErrorPopup(), state.getReviewRequestInProgress(), state.getGameReviewGate(), state.getReviewUnavailablePopup());
        } else {
            // Stale or out-of-order pages, such as page 2 or page 5 arriving while page 2 is
            // current, return the same state object, so nothing changes.
            return state;
        }
    }
}
