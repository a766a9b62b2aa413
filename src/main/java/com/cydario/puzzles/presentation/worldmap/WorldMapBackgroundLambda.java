/*
 * Re-runs CloudLayerKt.CloudLayer with the captured phase and modifier when invoked with a
 * composer.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorldMapBackgroundLambda implements Function2 {
    public final WorldMapPhase $theme;
    public final androidx.compose.ui.d_2 $worldMapModifier;

    /**
     * defaultFlags is taken but not stored.
     */
    public WorldMapBackgroundLambda(WorldMapPhase theme, androidx.compose.ui.d_2 worldMapModifier, int defaultFlags) {
        this.$theme = theme;
        this.$worldMapModifier = worldMapModifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // Flags come from a3_2.a(49), a fixed input, not from the captured state or the changed
        // argument.
        int updateChangedFlags = androidx.compose.runtime.a3_2.a(49);
        CloudLayerKt.CloudLayer(this.$theme, this.$worldMapModifier, currentComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
