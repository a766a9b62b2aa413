/*
 * Binds one FriendData to a click callback so a list item can give FriendCard a no-argument click.
 * That click calls onClick(friend) and returns Unit.a.
 */
package com.cydario.profile.friend;

import com.cydario.profile.FriendData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class FriendClickAction implements Function0 {
    final FriendData friend;
    final Function1<FriendData, Unit> onClick;

    FriendClickAction(
            Function1<? super FriendData, Unit> function1,
            FriendData friendData) {
        this.onClick = (Function1<FriendData, Unit>) function1;
        this.friend = friendData;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.friend);
        return Unit.a;
    }
}
