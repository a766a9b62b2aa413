/*
 * Zero-argument callback that always returns Unit. Kind 0 sends Navigate to a Function1 target,
 * kind 1 simply runs target as a Function0, and other kinds post OnPopupDismissed to a
 * TimeControlViewModel.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.play.timecontrol.presentation.TimeControlViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Callback lambda; {@code kind} selects the action that is run. */
public final class GameNavigationAction implements Function0 {
    
    public final int kind;
    
    public final Object target;
    
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(LiveChessGameViewModel.GameAction.Navigate.INSTANCE);
                return Unit.INSTANCE;
            // Whatever the wrapped Function0 returns is dropped, and Unit is returned instead.
            case 1:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            // Reached for any kind other than 0 or 1, so target must then be a
            // TimeControlViewModel.
            default:
                ((TimeControlViewModel) this.target).onEvent(com.cydario.play.timecontrol.model.TimeControlEvent.OnPopupDismissed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
    
    public GameNavigationAction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
