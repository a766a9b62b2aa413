/*
 * Composable body that renders the step progress preview with a stored completed flag and
 * modifier. It returns the result of StepProgressPreview.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class MapOverlayLambda implements Function2 {
    public final boolean completed;
    public final Modifier modifier;
    public final int changed;

    /**
     * The parameters come as changed, modifier, completed, which is not the field order, so call
     * sites must follow this order.
     */
    public MapOverlayLambda(int changed, Modifier modifier, boolean completed) {
        this.completed = completed;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        return ProgressStepsDrawer.StepProgressPreview(this.changed, composer, this.modifier, this.completed);
    }
}
