/*
 * When invoked with a Composer, renders FriendActionSheetPreview with the stored changed value,
 * modifier, challenge and remove callbacks and isFriend flag. The Integer second argument is only
 * type-checked.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FriendComposeLambda9 implements Function2 {
    public final Function0 onChallengeClick;
    public final Function0 onRemoveClick;
    public final boolean isFriend;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor order (isFriend, onChallengeClick, onRemoveClick, modifier, changed) differs
     * from the call in invoke, where changed comes first and isFriend last.
     */
    public FriendComposeLambda9(boolean z, Function0 function0, Function0 function02, Modifier modifier2, int i) {
        this.isFriend = z;
        this.onChallengeClick = function0;
        this.onRemoveClick = function02;
        this.modifier = modifier2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        return FriendProfileScreenKt.FriendActionSheetPreview(this.changed, (Composer) obj, this.modifier, this.onChallengeClick, this.onRemoveClick, this.isFriend);
    }
}
