/*
 * Re-runs RiveLockAnimationKt.RiveLock with the captured enabled flag, command queue and modifier,
 * given a new composer, then returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import app.rive.core.CommandQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorldMapRiveBackgroundLambda implements Function2 {
    public final CommandQueue $commandQueue;
    public final boolean $enabled;
    public final int $$changed;
    public final androidx.compose.ui.d_2 $modifier;

    public WorldMapRiveBackgroundLambda(boolean enabled, CommandQueue commandQueue, androidx.compose.ui.d_2 modifier, int changed) {
        this.$enabled = enabled;
        this.$commandQueue = commandQueue;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // Sets the lowest bit of the captured flags before they pass through a3_2.a; the changed
        // argument is unused.
        int updateChangedFlags = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        RiveLockAnimationKt.RiveLock(this.$enabled, this.$commandQueue, this.$modifier, currentComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
