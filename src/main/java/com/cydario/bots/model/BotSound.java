/*
 * Maps seven bot moods to the lowercase sound keys that getSound returns. The keys do not always
 * match the constant's name: SURPRISED yields "surprise".
 */
package com.cydario.bots.model;

import org.jetbrains.annotations.NotNull;

public enum BotSound {
    ANGRY("angry"),
    BORED("bored"),
    CONFUSED("confused"),
    HAPPY("happy"),
    NEUTRAL("neutral"),
    SAD("sad"),
    SURPRISED("surprise");

    private static final kotlin.enums.EnumEntries<BotSound> $ENTRIES;

    @NotNull
    private final String sound;

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    BotSound(String sound) {
        this.sound = sound;
    }

    @NotNull
    public final String getSound() {
        return this.sound;
    }
}
