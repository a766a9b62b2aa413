/*
 * A Function2 that composes InAppNotificationsKt.InAppNotificationHost from the captured
 * notification and its two Function1 callbacks, with the Composer it receives. It discards the
 * integer argument and returns Unit.
 */
package com.cydario.notifications.inapp.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.notifications.inapp.InAppNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InAppDialogLambda implements Function2 {
    public final InAppNotification arg$state;
    public final Function1 arg$onSelect;
    public final Function1 arg$onDismiss;

    /**
     * The trailing int is accepted but not stored, so invoke always passes a3_2.a(1) whatever
     * value the caller gave.
     */
    public InAppDialogLambda(InAppNotification inAppNotification, Function1 function1, Function1 function12, int i) {
        this.arg$state = inAppNotification;
        this.arg$onSelect = function1;
        this.arg$onDismiss = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();
        InAppNotificationsKt.InAppNotificationHost(this.arg$state, this.arg$onSelect, this.arg$onDismiss, foo, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
