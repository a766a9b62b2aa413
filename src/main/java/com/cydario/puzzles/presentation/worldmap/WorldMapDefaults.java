/*
 * Carries only the $stable marker, 0, and no other members.
 */
package com.cydario.puzzles.presentation.worldmap;

public final class WorldMapDefaults {
    public static final int $stable = 0;
}
