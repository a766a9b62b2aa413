/*
 * A no-argument click handler that forwards one fixed event to onEvent and returns Unit: kind 0
 * sends OpenSettings, and any other kind sends SlowChessGameAction.OnRematchClicked.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.slowchess.data.SlowChessGameAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickEventDispatcher implements Function0 {
    public final int kind;
    public final Function1 onEvent;

    public ClickEventDispatcher(int kind, Function1 function1) {
        this.kind = kind;
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched exactly, so any other kind, negative ones included, takes the rematch
        // branch.
        switch (this.kind) {
            case 0:
                this.onEvent.invoke(LiveChessGameViewModel.Event.OpenSettings.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onEvent.invoke(SlowChessGameAction.OnRematchClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
