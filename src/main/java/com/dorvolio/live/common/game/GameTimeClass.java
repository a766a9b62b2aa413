/*
 * The three time-control classes, fastest first, each with a lowercase value that GameVariant also
 * uses as a code.
 */
package com.dorvolio.live.common.game;

public enum GameTimeClass {

    LIGHTNING("lightning"),
    BLITZ("blitz"),
    STANDARD("standard");

    private final String value;

    GameTimeClass(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
