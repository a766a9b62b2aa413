/*
 * No-argument action whose behavior is picked by kind. Kind 0 calls the stored Function1 with
 * Boolean.TRUE, kind 1 sends it OnRemoveFriendAcceptedEvent, and any other kind returns p0_2.k
 * applied to the source. The source must match its kind's cast, or invoke throws
 * ClassCastException.
 */
package com.cydario.bots.presentation;

import bj.p0_2;

import com.cydario.profile.friend.FriendProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackRunner implements Function0 {
    public final int kind;
    public final Object source;

    public CallbackRunner(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((Function1) this.source).invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = (Function1) this.source;
                FriendProfileViewModel.FriendProfileEvent event = FriendProfileViewModel.FriendProfileEvent.OnRemoveFriendAcceptedEvent.INSTANCE;
                callback.invoke(event);
                return Unit.INSTANCE;
            }
            default:
                return p0_2.k((p0_2) this.source);
        }
    }
}
