/*
 * Composable body that draws the dot preview from ProgressStepsDrawer. It passes the stored flags,
 * the Composer and the stored modifier, and returns whatever DotPreview returns.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class MapHeaderLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public MapHeaderLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        return ProgressStepsDrawer.DotPreview(this.changed, composer, this.modifier);
    }
}
