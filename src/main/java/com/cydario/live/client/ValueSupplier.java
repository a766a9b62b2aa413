/*
 * Supplies a value chosen by id: id 0 wraps a Disconnect action built from the session's client
 * metadata with CollectionsKt.D, the same as DispatchLambda's id 0, and any other id reads the
 * target w4_2's value and returns it as a Float.
 */
package com.cydario.live.client;

import androidx.compose.runtime.w4_2;

import com.cydario.live.model.LiveClientAction;
import com.cydario.live.model.LiveSessionState2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int id;
    public final Object target;

    public ValueSupplier(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                LiveSessionState2 liveSessionState2 = (LiveSessionState2) this.target;
                return CollectionsKt.D(new LiveClientAction.Disconnect(liveSessionState2.getClientMetadata()));
            default:
                return Float.valueOf((float) ((Number) ((w4_2) this.target).getValue()).floatValue());
        }
    }
}
