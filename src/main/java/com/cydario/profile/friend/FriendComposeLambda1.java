/*
 * When invoked with a Composer, renders ErrorPopupPreview with the stored state, dismiss callback
 * and changed value. The Integer second argument is only type-checked. The call passes changed
 * first, then the Composer, state and onDismiss, unlike the field order.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import com.cydario.profile.friend.FriendProfileViewModel.FriendProfileState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FriendComposeLambda1 implements Function2 {
    public final FriendProfileState state;
    public final Function0 onDismiss;
    public final int changed;

    public FriendComposeLambda1(FriendProfileState friendProfileState, Function0 function0, int i) {
        this.state = friendProfileState;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        return FriendProfileScreenKt.ErrorPopupPreview(this.changed, (Composer) obj, this.state, this.onDismiss);
    }
}
