/*
 * Orbit reducer that marks the captured challenge as loading by replacing the challenge list with
 * markChallengeLoading's result for that challenge's id.
 */
package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ItemSelectionReducer implements Function1 {
    public final MyGamesViewModel.MyGamesState.ChallengeItem $item;
    public final MyGamesViewModel $presenter;

    public ItemSelectionReducer(MyGamesViewModel myGamesViewModel, MyGamesViewModel.MyGamesState.ChallengeItem challengeItem) {
        this.$presenter = myGamesViewModel;
        this.$item = challengeItem;
    }

    @Override
    public final Object invoke(Object p1) {
        // Mask 65534 leaves only bit 0 clear, so challenges is the only field replaced; every
        // other field keeps its current value, whatever the placeholders say.
        return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), MyGamesViewModel.markChallengeLoading(this.$presenter, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getChallenges(), this.$item.getItem().getId()), null, null, false, false, false, false, null, false, false, false, 0, false, false, false, false, 65534);
    }
}
