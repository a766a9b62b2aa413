/*
 * Wraps MyGamesScreenKt.DividerPreview, passing the Composer given to invoke and the single int
 * kept at construction; the Integer argument is unboxed but ignored.
 */
package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function2;

public final class ComposeIntLambda implements Function2 {
    public ComposeIntLambda(int value) {
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        return MyGamesScreenKt.DividerPreview(composer, this.value);
    }

    public final int value;
}
