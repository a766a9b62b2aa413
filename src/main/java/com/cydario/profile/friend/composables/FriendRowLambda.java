/*
 * Captures one friend request, a modifier and three no-argument callbacks so that
 * FriendRequestCard can be drawn later from a Compose Function2 slot. invoke casts its first
 * argument to Composer, unboxes the second without passing it on, and returns Unit after the call.
 */
package com.cydario.profile.friend.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.profile.friend.FriendListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws a single friend request card.
 */
public final class FriendRowLambda implements Function2 {
    public final FriendListViewModel.FriendRequest item;
    public final Modifier modifier;
    public final Function0 onAccept;
    public final Function0 onDecline;
    public final Function0 onDetails;

    /**
     * invoke passes the three callbacks in FriendRequestCard's order: decline, accept, details.
     */
    public FriendRowLambda(FriendListViewModel.FriendRequest friendRequest, Modifier modifier,
        Function0 onAccept, Function0 onDecline, Function0 onDetails, int flags) {
        this.item = friendRequest;
        this.modifier = modifier;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.onDetails = onDetails;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only this call maps the stored callbacks to card parameters. All three are Function0, so
        // a mix-up here or in a caller's constructor order swaps accept and decline with no
        // compile error.
        FriendRequestCardKt.FriendRequestCard(
            this.item, this.modifier, this.onDecline,
            this.onAccept, this.onDetails, composer, a3_2.a(1)
        );
        return Unit.INSTANCE;
    }
}
