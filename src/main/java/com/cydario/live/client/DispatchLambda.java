/*
 * Runs one of two zero-argument actions chosen by id: id 0 builds a Disconnect action from the
 * live session's client metadata and passes it through CollectionsKt.D, and any other id calls
 * through the FriendListFragment's l0() to its back-pressed dispatcher and returns Unit.a.
 */
package com.cydario.live.client;

import com.cydario.live.model.LiveClientAction;
import com.cydario.live.model.LiveSessionState2;
import com.cydario.profile.friend.FriendListFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DispatchLambda implements Function0 {
    public final int id;
    public final Object target;

    public DispatchLambda(int id, Object target) {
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
                ((FriendListFragment) this.target).l0().getOnBackPressedDispatcher().k();
                return Unit.a;
        }
    }
}
