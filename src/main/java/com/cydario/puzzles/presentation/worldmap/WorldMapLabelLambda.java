package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function2;

/**
 * Replays WorldMapKt.worldLabel with the captured text, modifier and zoom-kick values, given a new
 * composer.
 */
public final class WorldMapLabelLambda implements Function2 {
    public final androidx.compose.ui.d_2 $itemModifier;
    public final String $text;
    public final long $zoomKickMs;
    public final int $zoomKickVersion;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // The captured $zoomKickVersion and $zoomKickMs go in ahead of the composer, and
        // worldLabel's result comes straight back.
        return WorldMapKt.worldLabel(this.$zoomKickVersion, this.$zoomKickMs, currentComposer, this.$itemModifier, this.$text);
    }

    public WorldMapLabelLambda(int zoomKickVersion, long zoomKickMs, androidx.compose.ui.d_2 itemModifier, String text) {
        this.$text = text;
        this.$zoomKickMs = zoomKickMs;
        this.$itemModifier = itemModifier;
        this.$zoomKickVersion = zoomKickVersion;
    }
}
