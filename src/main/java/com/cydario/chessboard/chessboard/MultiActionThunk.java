/*
 * Runs one of three actions on target, chosen by selector. target's runtime type must match the
 * branch taken, or the cast in invoke throws ClassCastException.
 */
package com.cydario.chessboard.chessboard;

import com.cydario.compengine.chat.BotChatHandler;
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Shared no-argument action; the selector picks which action runs on the target. */
public final class MultiActionThunk implements Function0 {
    public final int selector;
    public final Object target;

    public MultiActionThunk(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.selector) {
            case 0: {
                ((ChessboardController) this.target).confirmPromotion();
                return Unit.INSTANCE;
            }
            case 1: {
                BotChatHandler handler = (BotChatHandler) this.target;
                // Returns whatever launchEngineSession returns rather than Unit, so this branch
                // can yield a value other than Unit.
                return BotChatHandler.launchEngineSession(handler);
            }
            default: {
                // Any selector other than 0 or 1, negatives included, lands here and sends the
                // Dismissed event to the Function1.
                Function1 onEvent = (Function1) this.target;
                onEvent.invoke(LiveChessGameViewModel.Event.Dismissed.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
