/*
 * Captures a puzzle world, a command queue, a click handler, a modifier, three display flags and a
 * changed value, and on invocation hands them all with the Composer to
 * WorldMapKt.worldMapItemUpdate, returning whatever that call returns. Unlike the fixed flags in
 * several neighbouring lambdas, the changed value here is stored and forwarded.
 */
package com.cydario.puzzles.presentation.worldmap;

import app.rive.core.CommandQueue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoardRenderFlagsLambda implements Function2 {
    public final PuzzleWorldMapViewModel.PuzzleWorld $state;
    public final CommandQueue $setup;
    public final Function0 $onClick;
    public final Modifier $this_LandmarkNode;
    public final boolean $enabled;
    public final boolean $snapToBounds;
    public final boolean $visible;
    /**
     * Forwarded unchanged as the first argument of worldMapItemUpdate.
     */
    public final int $$changedInstance;

    public BoardRenderFlagsLambda(PuzzleWorldMapViewModel.PuzzleWorld puzzleWorld, CommandQueue commandQueue, Function0 onClick, Modifier modifier, boolean enabled, boolean snapToBounds, boolean visible, int changedInstance) {
        this.$state = puzzleWorld;
        this.$setup = commandQueue;
        this.$onClick = onClick;
        this.$this_LandmarkNode = modifier;
        this.$enabled = enabled;
        this.$snapToBounds = snapToBounds;
        this.$visible = visible;
        this.$$changedInstance = changedInstance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Argument order differs from the constructor: changed value and Composer first, then
        // modifier, queue and world, then the click handler and the three flags.
        return WorldMapKt.worldMapItemUpdate(this.$$changedInstance, composer, this.$this_LandmarkNode, this.$setup, this.$state, this.$onClick, this.$enabled, this.$snapToBounds, this.$visible);
    }
}
