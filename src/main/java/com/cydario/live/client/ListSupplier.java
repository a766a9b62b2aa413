/*
 * Returns CollectionsKt.D applied to the CancelScheduledAction singleton on each invoke, unlike
 * the suppliers that return the singleton bare.
 */
package com.cydario.live.client;

import com.cydario.live.model.LiveClientAction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.D(LiveClientAction.CancelScheduledAction.INSTANCE);
    }
}
