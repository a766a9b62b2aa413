/*
 * When invoked with a Composer, renders ChallengePopupPreview with the stored changed value, state
 * and dismiss callback. The Integer second argument is only cast to check its type, and changed
 * goes first in the call.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import com.cydario.profile.friend.FriendProfileViewModel.FriendProfileState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FriendComposeLambda4 implements Function2 {
    public final FriendProfileState state;
    public final Function0 onDismiss;
    public final int changed;

    public FriendComposeLambda4(FriendProfileState friendProfileState, Function0 function0, int i) {
        this.state = friendProfileState;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        return FriendProfileScreenKt.ChallengePopupPreview(this.changed, (Composer) obj, this.state, this.onDismiss);
    }
}
