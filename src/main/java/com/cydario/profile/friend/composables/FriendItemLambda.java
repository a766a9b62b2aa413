/*
 * Captures a friend, a modifier and a click callback so that a FriendCard can be drawn later from
 * a Compose Function2 slot.
 */
package com.cydario.profile.friend.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.profile.FriendData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws a friend card.
 */
public final class FriendItemLambda implements Function2 {
    public final FriendData friend;
    public final Modifier modifier;
    public final Function0 onClick;

    public FriendItemLambda(FriendData friendData, Modifier modifier, Function0 onClick, int flags) {
        this.friend = friendData;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first invoke argument is the Composer; the second is unboxed but not passed on, and
        // FriendCard receives a3_2.a(1) as its last argument.
        FriendCardsKt.FriendCard(this.friend, this.modifier, this.onClick, composer, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
