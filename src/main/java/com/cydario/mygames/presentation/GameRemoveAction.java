/*
 * Zero-argument callback that sends an OnGameReviewClick event carrying the captured game to the
 * event handler, then returns Unit.
 */
package com.cydario.mygames.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.cydario.mygames.model.GameHistoryItem;

final class GameRemoveAction implements Function0 {
    final Function1<MyGamesViewModel.MyGamesEvent, Unit> $onEvent;
    final GameHistoryItem $game;

    GameRemoveAction(GameHistoryItem gameHistoryItem, Function1 onEvent) {
        this.$onEvent = onEvent;
        this.$game = gameHistoryItem;
    }

    @Override
    public final Object invoke() {
        // The event type is OnGameReviewClick, not a removal event; handlers see a review request
        // for $game.
        this.$onEvent.invoke(new MyGamesViewModel.MyGamesEvent.OnGameReviewClick(this.$game));
        return Unit.INSTANCE;
    }
}
