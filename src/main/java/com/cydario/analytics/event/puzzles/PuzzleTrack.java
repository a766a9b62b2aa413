/*
 * Names the puzzle track a user is on, mapping each constant to the camel-case string sent to
 * analytics.
 */
package com.cydario.analytics.event.puzzles;

import org.jetbrains.annotations.NotNull;

public enum PuzzleTrack {
    MAIN_PROGRESSION("mainProgression"),
    RAINBOW_ROAD("rainbowRoad");

    private final String value;

    PuzzleTrack(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
