/*
 * When invoked with a Composer, renders FriendProfileScreen with the stored state, back callback
 * and event callback. The first argument is a3_2.a(1), and the Integer second argument is only
 * type-checked.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import com.cydario.profile.friend.FriendProfileViewModel.FriendProfileState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FriendComposeLambda3 implements Function2 {
    public final FriendProfileState state;
    public final Function0 onBack;
    public final Function1 onEvent;

    /**
     * The leading int is accepted but not stored, so it has no effect on what invoke passes.
     */
    public FriendComposeLambda3(int i, FriendProfileState friendProfileState, Function0 function0, Function1 function1) {
        this.state = friendProfileState;
        this.onBack = function0;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        FriendProfileScreenKt.FriendProfileScreen(a3_2.a(1), (Composer) obj, this.state, this.onBack, this.onEvent);
        return Unit.a;
    }
}
