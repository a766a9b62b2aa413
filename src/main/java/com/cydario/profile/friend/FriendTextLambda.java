/*
 * Function2 serving two composables chosen by kind. Kind 0 treats value as a Function0 and renders
 * ChallengeButtonPreview. Any other kind treats value as a String and renders
 * SpeechBubbles.bubbleCaption. Both receive changed, the Composer and the modifier.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.cydario.utils_ui.compose.SpeechBubbles;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FriendTextLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final Modifier modifier;
    public final int changed;

    /**
     * Argument order is (value, modifier, changed, kind), with kind last. For example, ("Hi", m,
     * 0, 1) renders a caption reading Hi with changed 0.
     */
    public FriendTextLambda(Object obj, Modifier modifier2, int i, int i2) {
        this.kind = i2;
        this.value = obj;
        this.modifier = modifier2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A value of the wrong type for its kind throws ClassCastException.
                Function0 function0 = (Function0) this.value;
                ((Integer) obj2).getClass();
                return FriendProfileScreenKt.ChallengeButtonPreview(this.changed, (Composer) obj, this.modifier, function0);
            default:
                String str = (String) this.value;
                ((Integer) obj2).getClass();
                return SpeechBubbles.bubbleCaption(this.changed, (Composer) obj, this.modifier, str);
        }
    }
}
