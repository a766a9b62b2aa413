/*
 * A no-argument action whose index decides how the stored target is used: 0 sends the
 * new-game-dismissed event to a PlayViewModel.
 */
package com.cydario.play;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedAction implements Function0 {
    public final int index;
    public final Object target;

    public IndexedAction(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((PlayViewModel) this.target).sendEvent(PlayViewModel.Event.OnNewGameDismissed.INSTANCE);
                return Unit.INSTANCE;
            // Any nonzero index casts the target to h3.d_2 and returns its z1 result as the
            // action's value, instead of Unit.
            default:
                return ((h3.d_2) this.target).z1(125);
        }
    }
}
