/*
 * A Function2 that draws one of two composables with captured values: classId 0 calls
 * updateThemeBackground with a String, and any other id calls PlayerGreetingSection with a
 * PlayViewModel.State. Each call passes the stored changed flags, the Composer from obj and the
 * stored modifier.
 */
package com.cydario.avatar.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.play.PlayScreenKt;
import com.cydario.play.PlayViewModel;

import kotlin.jvm.functions.Function2;

public final class AvatarTextLambda implements Function2 {
    public final int classId;
    public final Object argument;
    public final Modifier modifier;
    public final int changed;

    public AvatarTextLambda(Object argument, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.argument = argument;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return AvatarScreenKt.updateThemeBackground(this.changed, (Composer) obj, this.modifier, (String) this.argument);
            default:
                return PlayScreenKt.PlayerGreetingSection(this.changed, (Composer) obj, this.modifier, (PlayViewModel.State) this.argument);
        }
    }
}
