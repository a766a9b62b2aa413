/*
 * A Function2 that takes a Composer and renders the captured Message2 through
 * NotificationCardComposable.RenderNotification, passing a3_2.a(1) as the last argument. The
 * integer argument of invoke and the constructor's int are both discarded.
 */
package com.cydario.notifications.inapp.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.notifications.inapp.InAppNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InAppBannerLambda implements Function2 {
    public final InAppNotification.Message2 arg$banner;

    public InAppBannerLambda(InAppNotification.Message2 message2, int i) {
        this.arg$banner = message2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        ((Integer) obj2).intValue();

        NotificationCardComposable.RenderNotification(this.arg$banner, foo, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
