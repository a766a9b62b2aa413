/*
 * A Function2 that passes its Composer to InAppNotificationsKt.NotificationCard together with the
 * captured flags, content and click callback, and returns whatever that call returns.
 */
package com.cydario.notifications.inapp.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InAppButtonLambda implements Function2 {
    public final h1.g_2 arg$content;
    public final Function0 arg$onClick;
    public final int arg$flags;

    public InAppButtonLambda(h1.g_2 composableLambda, Function0 function0, int i) {
        this.arg$content = composableLambda;
        this.arg$onClick = function0;
        this.arg$flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order differs from the field order: the flags come first, then the
        // composer, the content and the click callback.
        return InAppNotificationsKt.NotificationCard(this.arg$flags, foo, this.arg$content, this.arg$onClick);
    }
}
