/*
 * Zero-argument function whose variant chooses both the result and the type the receiver is cast
 * to. Variant 0 returns the selection fragment's onHelpClicked result. Variant 1 sends a Dismissed
 * game action to a callback receiver and returns Unit. Any other value builds a bot chat fetch
 * action from slow chess metadata.
 */
package com.cydario.bots.presentation.selection;

import com.cydario.compengine.chat.BotChatEvent;
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel;
import com.cydario.slowchess.data.SlowChessAction;
import com.cydario.slowchess.data.SlowChessGameMetadata;
import com.cydario.slowchess.presentation.SlowChessReducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BotsSelectionProviderFunction implements Function0 {
    public final int variant;
    public final Object receiver;

    public BotsSelectionProviderFunction(int variant, Object receiver) {
        this.variant = variant;
        this.receiver = receiver;
    }

    /**
     * Shortcut for the slow chess case: it fixes the variant at 2 and keeps only the metadata as
     * the receiver.
     */
    public BotsSelectionProviderFunction(SlowChessReducer reducer, SlowChessGameMetadata slowChessGameMetadata) {
        this.variant = 2;
        this.receiver = slowChessGameMetadata;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return BotSelectionFragment.onHelpClicked((BotSelectionFragment) this.receiver);
            case 1: {
                ((Function1) this.receiver).invoke(LiveChessGameViewModel.GameAction.Dismissed.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                // The move and the player's colour are read from the metadata at invoke time, so
                // the Move chat event carries their values at that moment.
                SlowChessGameMetadata slowChessGameMetadata = (SlowChessGameMetadata) this.receiver;
                return new SlowChessAction.FetchBotChat(new BotChatEvent.Move(slowChessGameMetadata.getState().getMove(),
                        slowChessGameMetadata.getPlayerGameInfo().getColor()));
            }
        }
    }
}
