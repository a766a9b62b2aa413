/*
 * A no-argument action with two uses, chosen by an integer. With 0, the target is an event
 * callback that gets the new-game event. With any other value, the target is an x_2 instance whose
 * K2 result, if present, is updated.
 */
package com.cydario.play;

import androidx.compose.foundation.gestures.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import oi.z_2;

public final class GestureDismissAction implements Function0 {
    public final Object target;
    public final int choice;

    public GestureDismissAction(int i, Object obj) {
        this.choice = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The cast of the target depends on choice, so a target that does not match its choice
        // throws ClassCastException.
        switch (this.choice) {
            case 0:
                ((Function1) this.target).invoke(PlayViewModel.Event.OnNewGameClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                z_2 anchoredDraggableState = x_2.K2((x_2) this.target);
                // When K2 returns null, nothing is done and Unit is still returned.
                if (anchoredDraggableState != null) {
                    anchoredDraggableState.h(androidx.compose.foundation.gestures.q_2.a_2.a);
                }
                return Unit.INSTANCE;
        }
    }
}
