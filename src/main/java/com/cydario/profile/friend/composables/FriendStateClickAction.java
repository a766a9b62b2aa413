/*
 * Binds one FriendRequest to a one-argument callback, giving a no-argument click action for a
 * request row; each invoke passes the same captured request and returns Unit.
 */
package com.cydario.profile.friend.composables;

import com.cydario.profile.friend.FriendListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Invokes the callback with the captured friend request.
 */
final class FriendStateClickAction implements Function0 {
    final Function1<FriendListViewModel.FriendRequest, Unit> onClick;
    final FriendListViewModel.FriendRequest item;

    FriendStateClickAction(Function1<? super FriendListViewModel.FriendRequest, Unit> onClick,
        FriendListViewModel.FriendRequest friendRequest) {
        // This unchecked cast narrows the wildcard type; generics are erased, so no runtime check
        // happens here.
        this.onClick = (Function1<FriendListViewModel.FriendRequest, Unit>) onClick;
        this.item = friendRequest;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
