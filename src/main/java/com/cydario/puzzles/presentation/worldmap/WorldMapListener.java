/*
 * Receives a WorldMapFragment through its single injection method.
 */
package com.cydario.puzzles.presentation.worldmap;

public interface WorldMapListener {
    void injectWorldMapFragment(WorldMapFragment worldMapFragment);
}
