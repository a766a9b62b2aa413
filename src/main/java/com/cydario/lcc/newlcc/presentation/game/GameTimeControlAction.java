/*
 * Zero-argument callback that sends an event to a Function1 and returns Unit. Kind 0 sends the
 * popup Confirm singleton, and any other kind sends a new OnPopupDismissed event that carries the
 * ConfirmDraw popup.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Callback lambda; {@code kind} selects the event passed to the callback. */
public final class GameTimeControlAction implements Function0 {
    
    public final int kind;
    
    public final Function1 callback;
    
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(LiveChessGameViewModel.PopupMetadata.Confirm.INSTANCE);
                break;
            default:
                // A new event object is built on each call, wrapping the ConfirmDraw singleton.
                com.cydario.slowchess.data.GameEvent.OnPopupDismissed event =
                        new com.cydario.slowchess.data.GameEvent.OnPopupDismissed(com.cydario.slowchess.data.GamePopup.ConfirmDraw.INSTANCE);
                callback.invoke(event);
                break;
        }
        return Unit.INSTANCE;
    }
    
    public GameTimeControlAction(final int kind, final Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
