/*
 * Passes the Composer and the incoming changed value straight to WorldMapFragment.hostContent with
 * the captured fragment and action state, returning that call's result.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class WorldMapHostLambda implements Function2 {
    public final WorldMapFragment $this_hostContent;
    public final State $onAction$delegate;

    /**
     * Taken as a MutableState but stored as a read-only State, so this lambda cannot write to it.
     */
    public WorldMapHostLambda(WorldMapFragment worldMapFragment, MutableState onActionState) {
        this.$this_hostContent = worldMapFragment;
        this.$onAction$delegate = onActionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        return WorldMapFragment.hostContent(this.$this_hostContent, this.$onAction$delegate, composer, intValue);
    }
}
