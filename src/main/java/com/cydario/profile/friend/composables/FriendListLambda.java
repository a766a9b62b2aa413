/*
 * Captures the friends list, a modifier and two one-argument callbacks, and on each invoke draws
 * OnlineFriendsSection with the incoming Composer, then returns Unit.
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
 * Composable lambda that draws the friends section.
 */
public final class FriendListLambda implements Function2 {
    public final List friends;
    public final Modifier modifier;
    public final Function1 onFriendClick;
    public final Function1 onRemoveClick;

    public FriendListLambda(int flags, Modifier modifier, List friends,
        Function1 onFriendClick, Function1 onRemoveClick) {
        this.friends = friends;
        this.modifier = modifier;
        this.onFriendClick = onFriendClick;
        this.onRemoveClick = onRemoveClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OnlineFriendsSection takes a3_2.a(1) and the composer before the modifier and the list,
        // unlike the card lambdas, where they come last; onFriendClick comes before onRemoveClick.
        OnlineFriendsSectionKt.OnlineFriendsSection(
            a3_2.a(1), composer, this.modifier, this.friends,
            this.onFriendClick, this.onRemoveClick
        );
        return Unit.INSTANCE;
    }
}
