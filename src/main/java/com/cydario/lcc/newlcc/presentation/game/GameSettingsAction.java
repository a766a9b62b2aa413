/*
 * Zero-argument callback that always returns Unit. Kind 0 sends the Event game action to a
 * Function1, kind 1 writes Boolean.FALSE into a y1_2 holder, and any other kind posts
 * OnReconnectClicked to a TimeControlViewModel.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.y1_2;

import com.cydario.play.timecontrol.presentation.TimeControlViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Callback lambda; {@code kind} selects the action that is run. */
public final class GameSettingsAction implements Function0 {
    
    public final int kind;
    
    public final Object target;
    
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(LiveChessGameViewModel.GameAction.Event.INSTANCE);
                return Unit.INSTANCE;
            // This writes a fixed FALSE rather than toggling, so repeated calls leave the holder
            // false.
            case 1:
                ((y1_2) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Negative kinds also reach this branch and need a TimeControlViewModel target.
            default:
                ((TimeControlViewModel) this.target).onEvent(com.cydario.play.timecontrol.model.TimeControlEvent.OnReconnectClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
    
    public GameSettingsAction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
