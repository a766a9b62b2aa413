/*
 * Returns the shared CancelScheduledAction singleton on each invoke, directly rather than through
 * CollectionsKt.D as ListSupplier does.
 */
package com.cydario.live.client;

import com.cydario.live.model.LiveClientAction;

import kotlin.jvm.functions.Function0;

public final class EmptyModelSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LiveClientAction.CancelScheduledAction cancelScheduledAction;
        cancelScheduledAction = LiveClientAction.CancelScheduledAction.INSTANCE;
        return cancelScheduledAction;
    }
}
