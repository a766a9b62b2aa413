/*
 * Binds a challenge item to a one-argument click callback so it can be passed as a no-argument
 * function; ListItemContent builds one per row.
 */
package com.cydario.mygames.presentation.composables;

import com.cydario.mygames.presentation.MyGamesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ItemClickAction implements Function0 {
    ItemClickAction(Function1<? super MyGamesViewModel.MyGamesState.ChallengeItem, Unit> onItemClick, MyGamesViewModel.MyGamesState.ChallengeItem challengeItem) {
        // The cast only narrows the generic type and is unchecked at runtime.
        this.onItemClick = (Function1<MyGamesViewModel.MyGamesState.ChallengeItem, Unit>) onItemClick;
        this.item = challengeItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback's return value is dropped and Unit is returned instead.
        this.onItemClick.invoke(this.item);
        return Unit.INSTANCE;
    }

    final Function1<MyGamesViewModel.MyGamesState.ChallengeItem, Unit> onItemClick;
    final MyGamesViewModel.MyGamesState.ChallengeItem item;
}
