/*
 * Re-invokes LandmarkNodeKt.LandmarkNode with every value it captured: two strings, a command
 * queue, a modifier, three flags, a click handler and the original changed and default masks. Each
 * invocation with a Composer repeats the same call and returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import app.rive.core.CommandQueue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeLambda implements Function2 {
    public final String $subUUID;
    public final String $stateMachineName;
    public final CommandQueue $setup;
    public final Modifier $this_LandmarkNode;
    public final boolean $enabled;
    public final boolean $snapToBounds;
    public final boolean $visible;
    public final Function0 $onClick;
    /**
     * Original changed mask; 1 is ORed into it on each invocation.
     */
    public final int $$changed;
    /**
     * Default mask, passed through unchanged as the last argument.
     */
    public final int $$default;

    public ScreenRecomposeLambda(String subUUID, String stateMachineName, CommandQueue commandQueue, Modifier modifier, boolean enabled, boolean snapToBounds, boolean visible, Function0 onClick, int changed, int defaults) {
        this.$subUUID = subUUID;
        this.$stateMachineName = stateMachineName;
        this.$setup = commandQueue;
        this.$this_LandmarkNode = modifier;
        this.$enabled = enabled;
        this.$snapToBounds = snapToBounds;
        this.$visible = visible;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // The argument after the click handler is always null here. Example: a stored changed of 6
        // gives updateChangedFlags(7), while 5, which already has bit 0 set, stays
        // updateChangedFlags(5).
        LandmarkNodeKt.LandmarkNode(this.$subUUID, this.$stateMachineName, this.$setup, this.$this_LandmarkNode, this.$enabled, this.$snapToBounds, this.$visible, this.$onClick, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
