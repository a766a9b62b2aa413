/*
 * When invoked with a Composer, renders FriendToggleButtonPreview with the stored modifier, click
 * callback and isFriend flag; the Integer second argument is type-checked and ignored.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FriendComposeLambda2 implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean isFriend;
    public final int changed;

    /**
     * The constructor takes (changed, modifier, onClick, isFriend), which differs from both the
     * field order and the call in invoke, so check positions when editing.
     */
    public FriendComposeLambda2(int i, Modifier modifier2, Function0 function0, boolean z) {
        this.isFriend = z;
        this.onClick = function0;
        this.modifier = modifier2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        return FriendProfileScreenKt.FriendToggleButtonPreview(this.changed, (Composer) obj, this.modifier, this.onClick, this.isFriend);
    }
}
