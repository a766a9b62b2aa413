/*
 * Wraps MyGamesScreenKt.ResourceText, keeping two ints and a Modifier until invoke supplies the
 * Composer, and returns whatever the callee returns.
 */
package com.cydario.mygames.presentation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComposeSizedLambda implements Function2 {
    public ComposeSizedLambda(int flagValue, int sizeValue, Modifier modifier) {
        this.flagValue = flagValue;
        this.modifier = modifier;
        this.sizeValue = sizeValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The argument order differs from the constructor's: flagValue, then sizeValue, then the
        // Composer, then the modifier; the Integer argument is unboxed but unused.
        return MyGamesScreenKt.ResourceText(this.flagValue, this.sizeValue, composer, this.modifier);
    }

    public final int flagValue;
    public final Modifier modifier;
    public final int sizeValue;
}
