/*
 * Re-runs AvatarPreview with the captured modifier and alignment. AvatarPreview hands a new
 * instance to its scope after each composition. invoke casts the first argument to Composer and
 * unboxes and drops the Integer second argument.
 */
package com.cydario.avatar.presentation.composables;

import app.rive.runtime.kotlin.core.Alignment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarAlignmentLambda implements Function2 {
    public final Modifier modifier;
    public final Alignment alignment;

    public AvatarAlignmentLambda(Modifier modifier, Alignment alignment, int i) {
        this.modifier = modifier;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on come from the constant 48 | 1, which is 49.
        int i = a3_2.a(48 | 1);
        AvatarPreviewKt.AvatarPreview(this.modifier, this.alignment, composer, i);
        return Unit.INSTANCE;
    }
}
