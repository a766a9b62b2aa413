/*
 * Captures one friend, a modifier and two callbacks so that FriendItem can be drawn later from a
 * Compose Function2 slot. Each invoke casts its first argument to Composer, calls FriendItem with
 * the captured values and a3_2.a(1), and returns Unit.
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
 * Composable lambda that draws a single friend item.
 */
public final class FriendCardLambda implements Function2 {
    public final FriendData friend;
    public final Modifier modifier;
    public final Function0 onRemove;
    public final Function0 onClick;

    /**
     * The stored onClick goes third and onRemove fourth in the FriendItem call, so swapping them
     * at a call site swaps the two handlers.
     */
    public FriendCardLambda(FriendData friendData, Modifier modifier, Function0 onClick, Function0 onRemove, int flags) {
        this.friend = friendData;
        this.modifier = modifier;
        this.onRemove = onRemove;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FriendItemKt.FriendItem(
            this.friend, this.modifier, this.onClick,
            this.onRemove, composer, a3_2.a(1)
        );
        return Unit.INSTANCE;
    }
}
