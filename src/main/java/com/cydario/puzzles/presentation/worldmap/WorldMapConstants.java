/*
 * Holds only the $stable marker, 0, and nothing else.
 */
package com.cydario.puzzles.presentation.worldmap;

public final class WorldMapConstants {
    public static final int $stable = 0;
}
