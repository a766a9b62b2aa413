/*
 * Re-runs RivePuffNodeKt.RivePuffNode with the captured command queue and modifier, given a new
 * composer, then returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import app.rive.core.CommandQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorldMapRiveLambda implements Function2 {
    public final CommandQueue $commandQueue;
    public final int $$changed;
    public final androidx.compose.ui.d_2 $modifier;

    public WorldMapRiveLambda(CommandQueue commandQueue, androidx.compose.ui.d_2 modifier, int changed) {
        this.$commandQueue = commandQueue;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // The captured $$changed gets its lowest bit set before a3_2.a; the argument of invoke is
        // ignored.
        int updateChangedFlags = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        RivePuffNodeKt.RivePuffNode(this.$commandQueue, this.$modifier, currentComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
