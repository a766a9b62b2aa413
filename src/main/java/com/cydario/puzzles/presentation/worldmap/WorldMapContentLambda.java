/*
 * Re-runs WorldMapLapBadge.ShowLapBadge with the captured flags and modifier, given a new
 * composer.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorldMapContentLambda implements Function2 {
    public final int $$changed;
    public final androidx.compose.ui.d_2 $modifier;

    /**
     * defaultFlags is not stored; only changed and the modifier survive.
     */
    public WorldMapContentLambda(int changed, int defaultFlags, androidx.compose.ui.d_2 modifier) {
        this.$$changed = changed;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // Fixed at a3_2.a(1); the changed argument of invoke is ignored.
        int updateChangedFlags = androidx.compose.runtime.a3_2.a(1);
        WorldMapLapBadge.ShowLapBadge(this.$$changed, updateChangedFlags, currentComposer, this.$modifier);
        return Unit.INSTANCE;
    }
}
