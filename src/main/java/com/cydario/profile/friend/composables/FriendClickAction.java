/*
 * Binds one FriendData to a one-argument callback, giving a no-argument action that a list item
 * can hold as a handler; each invoke passes the same captured friend.
 */
package com.cydario.profile.friend.composables;

import com.cydario.profile.FriendData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Invokes the callback with the captured friend.
 */
final class FriendClickAction implements Function0 {
    final Function1<FriendData, Unit> onClick;
    final FriendData friend;

    FriendClickAction(Function1<? super FriendData, Unit> onClick, FriendData friendData) {
        // The cast narrows the wildcard type and is unchecked, because generics are erased.
        this.onClick = (Function1<FriendData, Unit>) onClick;
        this.friend = friendData;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.friend);
        return Unit.INSTANCE;
    }
}
