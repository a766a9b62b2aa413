/*
 * Function1 switched on kind. Kind 0 forwards a FriendRequest to
 * FriendListFragment2.onFriendRequestAccepted for the wrapped fragment, kind 1 passes a Long to
 * the wrapped Function1, and any other kind calls xi.e_2.i with the target and a zi.a_2.
 */
package com.cydario.profile.friend;

import kotlin.jvm.functions.Function1;

public final class EquipPieceThemeRequest implements Function1 {
    public final int kind;
    public final Object target;

    public EquipPieceThemeRequest(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FriendListFragment2.onFriendRequestAccepted((FriendListFragment2) this.target, (FriendListViewModel.FriendRequest) obj);
            case 1:
                Function1 function1 = (Function1) this.target;
                ((Long) obj).longValue();
                return function1.invoke(obj);
            default:
                return xi.e_2.i((xi.e_2) this.target, (zi.a_2) obj);
        }
    }
}
