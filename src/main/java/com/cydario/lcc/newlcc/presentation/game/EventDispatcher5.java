/*
 * A no-argument handler that sends one event to onEvent and returns Unit: kind 0 confirms a draw,
 * and any other kind sends SlowChessGameAction.OnGameEndDismissed.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.slowchess.data.SlowChessGameAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher5 implements Function0 {
    public final int kind;
    public final Function1 onEvent;

    public EventDispatcher5(int kind, Function1 function1) {
        this.kind = kind;
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With two branches, any kind other than 0 counts as the slow chess dismissal.
        switch (this.kind) {
            case 0:
                this.onEvent.invoke(LiveChessGameViewModel.Event.ConfirmDraw.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onEvent.invoke(SlowChessGameAction.OnGameEndDismissed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
