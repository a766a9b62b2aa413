package com.cydario.mygames.presentation;

import com.cydario.api.model.FinishedGamesItem;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class GamesFinishedReducer implements Function1 {
    public final ArrayList $games;
    public final FinishedGamesItem $this_onGamesFinished$inlined;
    public final int $tag$inlined;
    public final MyGamesViewModel $presenter;

    public GamesFinishedReducer(int tag, MyGamesViewModel myGamesViewModel, ArrayList games, FinishedGamesItem finishedGamesItem) {
        this.$tag$inlined = tag;
        this.$games = games;
        this.$this_onGamesFinished$inlined = finishedGamesItem;
        this.$presenter = myGamesViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean allNew;
        // Tag 1 is the first page, which either replaces the list or merges into it. Any other tag
        // is used only if it is the next page.
        if (this.$tag$inlined == 1) {
            // none of the fetched games is already in the list
            if (MyGamesViewModel.filterOutCompleted(this.$presenter, this.$games, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getCompletedGames()).size() == this.$games.size()) {
                allNew = true;
            } else {
                allNew = false;
            }
            // When some fetched games overlap, they are combined with the existing games that
            // filterOutCompleted keeps. Page and hasMore then keep their current values.
            ArrayList filterOutCompleted = MyGamesViewModel.filterOutCompleted(this.$presenter, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getCompletedGames(), this.$games);
            // Mask 61519 (0xF04F) replaces fields 5, 6, 8, 9, 10, 11 and 12. Field 6 stays true
            // once it is true.
            return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), null, null, null, false, false, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getInitialLoadDone() || (!((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getSlowChessLoading() && !((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getError()), false, allNew ? this.$games : CollectionsKt.I(this.$games, filterOutCompleted), allNew ? this.$this_onGamesFinished$inlined.getHasMore() : ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getHasMoreCompletedGames(), false, false, allNew ? this.$tag$inlined : ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getCurrentHistoryPage(), false, false, false, false, 61519);
        } else if (this.$tag$inlined == ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getCurrentHistoryPage() + 1) {
            // Mask 61567 (0xF07F) replaces fields 8 to 12. Unlike the first-page branch, fields 5
            // and 6 keep their values.
            return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), null, null, null, false, false, false, false, CollectionsKt.I(((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getCompletedGames(), MyGamesViewModel.filterOutCompleted(this.$presenter, this.$games, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getCompletedGames())), this.$this_onGamesFinished$inlined.getHasMore(), false, false, this.$tag$inlined, false, false, false, false, 61567);
        } else {
            return (MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState();
        }
    }
}
