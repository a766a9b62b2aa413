/*
 * Zero-argument callback that sends one dismiss event to a typed Function1, the popup Dismiss for
 * kind 0 and OnChallengeSentDismissed for every other kind, and then returns Unit.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Callback lambda; {@code kind} selects the event passed to the callback. */
public final class GameOptionAction implements Function0 {
    
    public final int kind;
    
    /**
     * Typed as Function1, so no cast is needed here; it receives both event types as singleton
     * instances.
     */
    public final Function1 callback;
    
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(LiveChessGameViewModel.PopupMetadata.Dismiss.INSTANCE);
                break;
            // Negative kinds also send OnChallengeSentDismissed.
            default:
                callback.invoke(com.cydario.slowchess.data.GameEvent.OnChallengeSentDismissed.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
    
    public GameOptionAction(final int kind, final Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
