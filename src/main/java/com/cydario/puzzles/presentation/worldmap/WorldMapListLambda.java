/*
 * Replays WorldMapKt.WorldMapScreen with the captured items, rebuild values, back-button callback,
 * modifier and phase, given a new composer, then returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WorldMapListLambda implements Function2 {
    public final Function0 $backButtonClicked;
    public final List $items;
    public final androidx.compose.ui.d_2 $modifier;
    public final long $rebuildFrameCount;
    public final int $rebuildKey;
    /**
     * A WorldMapPhase, not a view-model state.
     */
    public final WorldMapPhase $state;

    /**
     * defaultFlags is dropped; the other six arguments are kept in fields.
     */
    public WorldMapListLambda(List items, long rebuildFrameCount, Function0 backButtonClicked, androidx.compose.ui.d_2 modifier, int rebuildKey, WorldMapPhase state, int defaultFlags) {
        this.$items = items;
        this.$rebuildFrameCount = rebuildFrameCount;
        this.$backButtonClicked = backButtonClicked;
        this.$modifier = modifier;
        this.$rebuildKey = rebuildKey;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // Always a3_2.a(1); neither the captured data nor the changed argument affects the flags.
        int updateChangedFlags = androidx.compose.runtime.a3_2.a(1);
        WorldMapKt.WorldMapScreen(this.$items, this.$rebuildFrameCount, this.$backButtonClicked, this.$modifier, this.$rebuildKey, this.$state, currentComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
