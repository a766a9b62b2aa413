/*
 * A no-argument handler that forwards one fixed event to onEvent and returns Unit: kind 0 sends
 * DrawClicked, 1 sends TimeControlEvent.OnDismissTimePicker, and any other value sends
 * SlowChessGameAction.OnNewGameClicked.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.play.timecontrol.model.TimeControlEvent;
import com.cydario.slowchess.data.SlowChessGameAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher3 implements Function0 {
    public final int kind;
    public final Function1 onEvent;

    public EventDispatcher3(int kind, Function1 function1) {
        this.kind = kind;
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds are checked only against 0 and 1; every other value, 2 or -1 alike, lands in the
        // new game branch.
        switch (this.kind) {
            case 0:
                this.onEvent.invoke(LiveChessGameViewModel.Event.DrawClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(TimeControlEvent.OnDismissTimePicker.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onEvent.invoke(SlowChessGameAction.OnNewGameClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
