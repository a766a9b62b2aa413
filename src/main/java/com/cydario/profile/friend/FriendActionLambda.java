/*
 * Function0 switched on kind: kind 0 sends OnChallengeClickedEvent.INSTANCE to the wrapped event
 * callback and returns Unit.a, and any other kind returns F() of the wrapped f0.w0_2.
 */
package com.cydario.profile.friend;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FriendActionLambda implements Function0 {
    public final int kind;
    public final Object target;

    public FriendActionLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(FriendProfileViewModel.FriendProfileEvent.OnChallengeClickedEvent.INSTANCE);
                obj = Unit.a;
                break;
            default:
                return ((f0.w0_2) this.target).F();
        }
        return obj;
    }
}
