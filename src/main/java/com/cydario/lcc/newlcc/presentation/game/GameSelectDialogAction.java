/*
 * Zero-argument callback that sends a new Dialog game action built with true to the stored
 * Function1 each time it runs.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Passes the dialog action with {@code true} to the callback. */
public final class GameSelectDialogAction implements Function0 {
    
    public final Function1 callback;
    
    @Override
    public Object invoke() {
        // A fresh Dialog is made on each call because it is built from a constructor argument
        // rather than being a singleton.
        callback.invoke(new LiveChessGameViewModel.GameAction.Dialog(true));
        return Unit.INSTANCE;
    }
    
    public GameSelectDialogAction(final Function1 callback) {
        this.callback = callback;
    }
}
