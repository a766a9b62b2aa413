/*
 * Stores a float and a modifier. On invoke it calls LoadingContentKt.LoadingContent with them and
 * the received composer, then returns Unit.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewDividerComposable implements Function2 {
    public final float value;
    public final Modifier modifier;

    public ReviewDividerComposable(float value, Modifier modifier, int changed) {
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The flags come from a3_2.a(1) and are the same on every call.
        int updatedFlags = a3_2.a(1);
        LoadingContentKt.LoadingContent(this.value, this.modifier, (Composer) $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
