/*
 * A Function2 that composes NotificationItem for the captured notification with a null modifier
 * and flags of 0, unless the composer says the group may be skipped.
 */
package com.cydario.notifications.inapp.composables;

import androidx.compose.runtime.Composer;

import com.cydario.notifications.inapp.InAppNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InAppContentLambda2 implements Function2 {
    public final InAppNotification arg$state;

    public InAppContentLambda2(InAppNotification inAppNotification) {
        this.arg$state = inAppNotification;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        int i = ((Integer) obj2).intValue();
        // p decides from the low bits of i whether to compose; when it returns false, E() is
        // called instead and nothing is emitted.
        if (foo.p(i & 1, (i & 3) != 2)) {
            // Throws ClassCastException unless arg$state is a ProgressNotification.
            NotificationItemKt.NotificationItem((InAppNotification.ProgressNotification) this.arg$state, null, foo, 0);
            return Unit.INSTANCE;
        }
        foo.E();
        return Unit.INSTANCE;
    }
}
