/*
 * Builds a new WorldMapFragment on each invocation, with no arguments or cached state.
 */
package com.cydario.navigation;

import com.cydario.puzzles.presentation.worldmap.WorldMapFragment;

import kotlin.jvm.functions.Function0;

public final class WorldMapFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new WorldMapFragment();
    }
}
