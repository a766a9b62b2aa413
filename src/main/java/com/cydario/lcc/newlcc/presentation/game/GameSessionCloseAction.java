/*
 * Zero-argument callback that disables a DialogState and then runs a follow-up Function0.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Clears the session flag, then runs the follow-up callback. */
public final class GameSessionCloseAction implements Function0 {
    
    public final com.composables.core.DialogState sessionFlag;
    public final Function0 onDone;
    
    @Override
    public Object invoke() {
        // Disabling comes first, so onDone already runs with the state disabled; if onDone throws,
        // the state stays disabled.
        sessionFlag.setEnabled(false);
        onDone.invoke();
        return Unit.INSTANCE;
    }
    
    public GameSessionCloseAction(final com.composables.core.DialogState sessionFlag, final Function0 onDone) {
        this.sessionFlag = sessionFlag;
        this.onDone = onDone;
    }
}
