/*
 * Re-runs ProgressStepsDrawer.ProgressRow with the captured start index, count and modifier, given
 * a new composer, then returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorldMapSpacerLambda implements Function2 {
    public final int $count;
    public final androidx.compose.ui.d_2 $modifier;
    public final int $startIndex;

    /**
     * defaultFlags is accepted but not stored.
     */
    public WorldMapSpacerLambda(int startIndex, int count, int defaultFlags, androidx.compose.ui.d_2 modifier) {
        this.$startIndex = startIndex;
        this.$count = count;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // Fixed at a3_2.a(1) whatever the changed argument is; startIndex and count pass through
        // unchanged.
        int updateChangedFlags = androidx.compose.runtime.a3_2.a(1);
        ProgressStepsDrawer.ProgressRow(this.$startIndex, this.$count, updateChangedFlags, currentComposer, this.$modifier);
        return Unit.INSTANCE;
    }
}
