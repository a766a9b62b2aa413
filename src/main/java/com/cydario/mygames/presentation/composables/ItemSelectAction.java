/*
 * Binds a game item to a one-argument selection callback so ThemedListItemContent can pass a
 * no-argument function to GameItem.
 */
package com.cydario.mygames.presentation.composables;

import com.cydario.mygames.presentation.MyGamesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ItemSelectAction implements Function0 {
    ItemSelectAction(Function1<? super MyGamesViewModel.MyGamesState.GameItem, Unit> onSelect, MyGamesViewModel.MyGamesState.GameItem gameItem) {
        // Unchecked generic narrowing; nothing is tested at runtime.
        this.onSelect = (Function1<MyGamesViewModel.MyGamesState.GameItem, Unit>) onSelect;
        this.item = gameItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback's result is ignored and Unit is returned.
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }

    final Function1<MyGamesViewModel.MyGamesState.GameItem, Unit> onSelect;
    final MyGamesViewModel.MyGamesState.GameItem item;
}
