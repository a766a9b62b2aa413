/*
 * Captures text, a modifier and a flags int. On invoke it passes them with the cast Composer to
 * AvatarItemFilesKt.StyledText and returns that call's result, ignoring the Integer second
 * argument.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class AvatarNameLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final int changed;

    public AvatarNameLambda(String str, Modifier modifier, int i) {
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return AvatarItemFilesKt.StyledText(this.changed, composer, this.modifier, this.text);
    }
}
