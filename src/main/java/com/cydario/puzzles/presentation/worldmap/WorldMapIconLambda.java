package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function2;

/**
 * Replays LevelsContentKt.ScaledWorldImage with the captured painter, scale factor, modifier and
 * flags, given a new composer.
 */
public final class WorldMapIconLambda implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.d_2 $modifier;
    public final s1.p1_2 $painter;
    public final float $scaleFactor;

    public WorldMapIconLambda(s1.p1_2 painter, float scaleFactor, androidx.compose.ui.d_2 modifier, int changed) {
        this.$painter = painter;
        this.$scaleFactor = scaleFactor;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // Returns the result of ScaledWorldImage as is; the captured $$changed is passed
        // unmodified, and the changed argument goes unused.
        return LevelsContentKt.ScaledWorldImage(this.$scaleFactor, this.$$changed, currentComposer, this.$modifier, this.$painter);
    }
}
