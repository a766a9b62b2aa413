/*
 * A Function0 that, each time it is invoked, passes the captured DeepLinkDestination to the
 * captured Function1. It ignores that function's result and returns Unit.
 */
package com.cydario.notifications.inapp.composables;

import com.cydario.navigation.DeepLinkDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnNavigateAction implements Function0 {
    public final Function1 arg$onNavigate;
    public final DeepLinkDestination arg$destination;

    public OnNavigateAction(Function1 function1, DeepLinkDestination deepLinkDestination) {
        this.arg$onNavigate = function1;
        this.arg$destination = deepLinkDestination;
    }

    @Override
    public final Object invoke() {
        this.arg$onNavigate.invoke(this.arg$destination);
        return Unit.INSTANCE;
    }
}
