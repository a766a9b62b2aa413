/*
 * Zero-argument callback that passes the singleton Select game action to the stored Function1 and
 * returns Unit.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Passes the select action to the callback. */
public final class GameSelectionAction implements Function0 {
    
    public final Function1 callback;
    
    @Override
    public Object invoke() {
        // The same INSTANCE is sent on every call, so the receiver cannot tell calls apart by the
        // event object.
        callback.invoke(LiveChessGameViewModel.GameAction.Select.INSTANCE);
        return Unit.INSTANCE;
    }
    
    public GameSelectionAction(final Function1 callback) {
        this.callback = callback;
    }
}
