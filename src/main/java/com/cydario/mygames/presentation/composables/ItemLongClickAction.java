/*
 * Binds a challenge item to a one-argument long-click callback, giving a no-argument function that
 * ListItemContent passes to ChallengeItem.
 */
package com.cydario.mygames.presentation.composables;

import com.cydario.mygames.presentation.MyGamesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ItemLongClickAction implements Function0 {
    ItemLongClickAction(Function1<? super MyGamesViewModel.MyGamesState.ChallengeItem, Unit> onItemLongClick, MyGamesViewModel.MyGamesState.ChallengeItem challengeItem) {
        // The cast narrows the wildcard type to an exact one; generics are erased, so it is
        // unchecked at runtime.
        this.onItemLongClick = (Function1<MyGamesViewModel.MyGamesState.ChallengeItem, Unit>) onItemLongClick;
        this.item = challengeItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Whatever the callback returns is discarded; invoke always yields Unit.
        this.onItemLongClick.invoke(this.item);
        return Unit.INSTANCE;
    }

    final Function1<MyGamesViewModel.MyGamesState.ChallengeItem, Unit> onItemLongClick;
    final MyGamesViewModel.MyGamesState.ChallengeItem item;
}
