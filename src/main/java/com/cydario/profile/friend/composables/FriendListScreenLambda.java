/*
 * Captures a list of requests, a modifier and three one-argument callbacks so that FriendRequests
 * can be drawn later from a Compose Function2 slot; invoke returns Unit.
 */
package com.cydario.profile.friend.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws the friend requests list.
 */
public final class FriendListScreenLambda implements Function2 {
    public final List friends;
    public final Modifier modifier;
    public final Function1 onClick;
    public final Function1 onRemove;
    public final Function1 onDismiss;

    public FriendListScreenLambda(List friends, Modifier modifier, Function1 onClick,
        Function1 onRemove, Function1 onDismiss, int flags) {
        this.friends = friends;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onRemove = onRemove;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The callbacks keep the constructor order onClick, onRemove, onDismiss, and the composer
        // and a3_2.a(1) go last. If FriendRequests' parameters are reordered, this call and the
        // constructor must change together.
        FriendRequestsKt.FriendRequests(
            this.friends, this.modifier, this.onClick,
            this.onRemove, this.onDismiss, composer, a3_2.a(1)
        );
        return Unit.INSTANCE;
    }
}
