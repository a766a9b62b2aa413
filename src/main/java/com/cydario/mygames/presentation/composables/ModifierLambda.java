/*
 * Calls FillerBox.Filler again with the stored modifier and defaults; Filler hands an instance of
 * this class to its scope's M method.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public ModifierLambda(int changed, int defaults, Modifier modifier) {
        this.modifier = modifier;
        this.flags = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The changed value comes from RecomposeScopeImplKt.a(1), not the constructor, while the
        // stored defaults keep the modifier's defaults bit as Filler first saw it.
        FillerBox.Filler(RecomposeScopeImplKt.a(1), this.flags, composer, this.modifier);
        return Unit.INSTANCE;
    }

    public final int flags;
    public final Modifier modifier;
}
