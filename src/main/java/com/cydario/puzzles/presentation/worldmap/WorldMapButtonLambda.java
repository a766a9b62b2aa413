/*
 * Re-runs LevelNodeKt.LevelNode with the captured modifier and isIconLike flag, given a new
 * composer.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorldMapButtonLambda implements Function2 {
    public final boolean $isIconLike;
    public final androidx.compose.ui.d_2 $modifier;

    /**
     * defaultFlags is accepted but not kept.
     */
    public WorldMapButtonLambda(int defaultFlags, androidx.compose.ui.d_2 modifier, boolean isIconLike) {
        this.$isIconLike = isIconLike;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // The flags are always a3_2.a(1), whatever changed argument is passed in.
        int updateChangedFlags = androidx.compose.runtime.a3_2.a(1);
        LevelNodeKt.LevelNode(updateChangedFlags, currentComposer, this.$modifier, this.$isIconLike);
        return Unit.INSTANCE;
    }
}
