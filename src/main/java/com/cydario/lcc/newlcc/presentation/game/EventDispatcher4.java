/*
 * A no-argument handler that sends one event to onEvent and returns Unit: kind 0 sends
 * ClickEntryPoint, and any other kind sends SlowChessGameAction.OnBackPressed.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.slowchess.data.SlowChessGameAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher4 implements Function0 {
    public final int kind;
    public final Function1 onEvent;

    public EventDispatcher4(int kind, Function1 function1) {
        this.kind = kind;
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched exactly, so every other kind, including negative values, sends
        // OnBackPressed.
        switch (this.kind) {
            case 0:
                this.onEvent.invoke(LiveChessGameViewModel.Event.ClickEntryPoint.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onEvent.invoke(SlowChessGameAction.OnBackPressed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
