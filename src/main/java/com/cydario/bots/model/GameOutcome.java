/*
 * Pairs three game outcomes with capitalized labels such as "Won", read through getSound. The
 * EnumEntries list over values() is built once, when the class loads.
 */
package com.cydario.bots.model;

import org.jetbrains.annotations.NotNull;

public enum GameOutcome {
    WON("Won"),
    LOST("Lost"),
    WAITING("Waiting");

    private static final kotlin.enums.EnumEntries<GameOutcome> $ENTRIES;

    @NotNull
    private final String sound;

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    GameOutcome(String sound) {
        this.sound = sound;
    }

    @NotNull
    public final String getSound() {
        return this.sound;
    }
}
