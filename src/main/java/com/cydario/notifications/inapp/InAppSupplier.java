/*
 * A Function0 whose result depends on arg$type. Type 0 returns arg$source cast to a
 * ShowNotification event. Any other type treats arg$source as a y_2, reads l() and s() from it on
 * each call, and returns them as a Pair.
 */
package com.cydario.notifications.inapp;

import com.composables.core.androidx.compose.foundation.gestures.y_2;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class InAppSupplier implements Function0 {
    public final int arg$type;
    public final Object arg$source;

    public InAppSupplier(int i, Object source) {
        this.arg$type = i;
        this.arg$source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.arg$type) {
            case 0:
                // Throws ClassCastException if arg$source is not a ShowNotification.
                return (InAppNotificationManager.InAppEvent.ShowNotification) this.arg$source;
            default:
            y_2 gestureState = (y_2) this.arg$source;
            nb.h_2 first = gestureState.l();
            Object second = gestureState.s();
            return new Pair<>(first, second);
        }
    }
}
