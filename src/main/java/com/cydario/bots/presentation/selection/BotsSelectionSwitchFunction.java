/*
 * Zero-argument function whose variant chooses the receiver's type and the result. Variant 0
 * builds a BotSelectionAdapter that sends bot clicks to the fragment. Variant 1 builds a
 * LoadAvatar action from the opponent's avatar URL. Any other value sends
 * OnGameReviewGateDismissed to a callback receiver and returns Unit.
 */
package com.cydario.bots.presentation.selection;

import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel;
import com.cydario.mygames.presentation.MyGamesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BotsSelectionSwitchFunction implements Function0 {
    public final int variant;
    public final Object receiver;

    public BotsSelectionSwitchFunction(int variant, Object receiver) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object receiver = this.receiver;
        switch (variant) {
            case 0: {
                BotSelectionFragment fragment = (BotSelectionFragment) receiver;
                BotSelectionFragment.Companion companion = BotSelectionFragment.Companion;
                // Each call makes a new adapter; its variant-0 dispatch function routes every
                // clicked Bot to BotSelectionFragment.onBotClicked.
                return new BotSelectionAdapter(new BotsSelectionDispatchFunction(0, fragment));
            }
            case 1: {
                LiveChessGameViewModel.BoardMetadata boardMetadata = (LiveChessGameViewModel.BoardMetadata) receiver;
                // The URL is read at invoke time from the opponent of the game held in the board
                // metadata.
                return new LiveChessGameViewModel.Action.LoadAvatar(boardMetadata.getGame().getOpponent().getAvatarUrl());
            }
            default: {
                ((Function1) receiver).invoke(MyGamesViewModel.MyGamesEvent.OnGameReviewGateDismissed.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
