/*
 * A Function2 that composes NotificationItemKt.NotificationItem for the captured
 * ProgressNotification and modifier with the given Composer, and returns Unit.
 */
package com.cydario.notifications.inapp.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.notifications.inapp.InAppNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InAppNotificationLambda implements Function2 {
    public final InAppNotification.ProgressNotification arg$action;
    public final androidx.compose.ui.d_2 arg$modifier;

    /**
     * The trailing int is ignored; invoke always uses a3_2.a(1), and the integer argument of
     * invoke is discarded too.
     */
    public InAppNotificationLambda(InAppNotification.ProgressNotification progressNotification, androidx.compose.ui.d_2 modifier, int i) {
        this.arg$action = progressNotification;
        this.arg$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();
        NotificationItemKt.NotificationItem(this.arg$action, this.arg$modifier, foo, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
