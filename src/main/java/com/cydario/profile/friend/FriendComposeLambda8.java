package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/**
 * Three-argument lambda that renders FriendBottomBar from a b0.b1_2 scope, a Composer and an
 * Integer. Unlike the Function2 wrappers, it forwards that Integer to the call.
 */
public final class FriendComposeLambda8 implements fi.n_2 {
    public final Function0 onRemoveClick;
    public final Function0 onChallengeClick;
    public final boolean enabled;

    /**
     * The first Function0 becomes onChallengeClick and the second becomes onRemoveClick.
     */
    public FriendComposeLambda8(Function0 function0, Function0 function02, boolean z) {
        this.enabled = z;
        this.onChallengeClick = function0;
        this.onRemoveClick = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        b0.b1_2 scope = (b0.b1_2) obj;
        // intValue() on a null third argument throws NullPointerException.
        return FriendProfileScreenKt.FriendBottomBar(this.enabled, this.onChallengeClick, this.onRemoveClick, scope, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
