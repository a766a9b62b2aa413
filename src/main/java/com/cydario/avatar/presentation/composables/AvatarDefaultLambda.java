/*
 * Stateless Function2 that casts its first argument to Composer, drops the Integer second argument
 * and calls WeightedSpacerPreview with a3_2.a(1) as flags.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarDefaultLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AvatarComposablesKt.WeightedSpacerPreview(composer, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
