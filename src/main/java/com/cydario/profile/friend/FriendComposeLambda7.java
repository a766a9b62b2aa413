/*
 * When invoked with a Composer, renders RemoveFriendSheetPreview with the stored changed value,
 * state, dismiss callback and event callback. The Integer second argument is type-checked only.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import com.cydario.profile.friend.FriendProfileViewModel.FriendProfileState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FriendComposeLambda7 implements Function2 {
    public final Function0 onDismiss;
    public final FriendProfileState state;
    public final Function1 onEvent;
    public final int changed;

    /**
     * The Function0 becomes onDismiss and the Function1 becomes onEvent, matching the order they
     * are passed in invoke.
     */
    public FriendComposeLambda7(int i, FriendProfileState friendProfileState, Function0 function0, Function1 function1) {
        this.state = friendProfileState;
        this.onEvent = function1;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        return FriendProfileScreenKt.RemoveFriendSheetPreview(this.changed, (Composer) obj, this.state, this.onDismiss, this.onEvent);
    }
}
