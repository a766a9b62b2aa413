package com.cydario.bots.model;

import org.jetbrains.annotations.NotNull;

public enum GameOutcome {
    WON("Won"),
    LOST("Lost"),
    WAITING("Waiting");

    private static final xh.a_2 $ENTRIES;

    /**
     * Despite its name, this holds the capitalized label, such as "Won" for WON.
     */
    @NotNull
    private final String sound;

    static {
        $ENTRIES = xh.b_2.a(values());
    }

    GameOutcome(String sound) {
        this.sound = sound;
    }

    @NotNull
    public final String getSound() {
        return this.sound;
    }
}
