/*
 * Binds one FriendData to a one-argument callback, giving a no-argument tap action for a friend
 * row; each invoke passes the same captured friend.
 */
package com.cydario.profile.friend.composables;

import com.cydario.profile.FriendData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Invokes the callback with the captured friend.
 */
final class FriendTapAction implements Function0 {
    final Function1<FriendData, Unit> onTap;
    final FriendData friend;

    FriendTapAction(Function1<? super FriendData, Unit> onTap, FriendData friendData) {
        // This unchecked cast narrows the wildcard type, since generics are erased.
        this.onTap = (Function1<FriendData, Unit>) onTap;
        this.friend = friendData;
    }

    @Override
    public final Object invoke() {
        this.onTap.invoke(this.friend);
        return Unit.INSTANCE;
    }
}
