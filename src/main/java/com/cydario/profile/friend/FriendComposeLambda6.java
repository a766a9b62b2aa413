/*
 * When invoked with a Composer, renders ProfileContentPreview with the stored changed value,
 * state, back callback and event callback. The Integer second argument is only type-checked.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import com.cydario.profile.friend.FriendProfileViewModel.FriendProfileState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FriendComposeLambda6 implements Function2 {
    public final int changed;
    public final FriendProfileState state;
    public final Function0 onBack;
    public final Function1 onEvent;

    /**
     * The int comes first here but is stored as changed, which invoke passes first to the preview.
     */
    public FriendComposeLambda6(int i, FriendProfileState friendProfileState, Function0 function0, Function1 function1) {
        this.state = friendProfileState;
        this.onBack = function0;
        this.onEvent = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        return FriendProfileScreenKt.ProfileContentPreview(this.changed, (Composer) obj, this.state, this.onBack, this.onEvent);
    }
}
