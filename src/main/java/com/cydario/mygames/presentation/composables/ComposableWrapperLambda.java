/*
 * Calls ProgressBarBox.ProgressBar again with the stored modifier; ProgressBar hands an instance
 * of this class to its scope's M method.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperLambda implements Function2 {
    public ComposableWrapperLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The flags come from RecomposeScopeImplKt.a(1), not from the constructor's changed
        // argument.
        int changedFlags = RecomposeScopeImplKt.a(1);
        ProgressBarBox.ProgressBar(changedFlags, composer, this.modifier);
        return Unit.INSTANCE;
    }

    public final Modifier modifier;
}
