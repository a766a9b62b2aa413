/*
 * Zero-argument callback whose kind picks one of three results. Kinds 0 and 1 send an event to
 * target as a Function1 and return Unit, while any other kind returns the value that target's
 * get() gives as a ValueSource.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import state.ValueSource;

/* Callback lambda; {@code kind} selects the action that is run. */
public final class GameChoiceAction implements Function0 {
    
    public final int kind;
    
    public final Object target;
    
    @Override
    public Object invoke() {
        switch (kind) {
            // Dialog is built with false here, while GameSelectDialogAction sends the same type
            // built with true.
            case 0:
                ((Function1) target).invoke(new LiveChessGameViewModel.GameAction.Dialog(false));
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke(com.cydario.slowchess.data.GameEvent.OnBackPressed.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Returns whatever get() yields, so this branch, unlike the others, may return
                // something other than Unit.
                return ((ValueSource) target).get();
        }
    }
    
    public GameChoiceAction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
