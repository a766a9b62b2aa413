/*
 * Seven avatar moods, each mapped to the trigger name string that getTriggerName returns.
 */
package com.cydario.avatar.presentation.composables;

import org.jetbrains.annotations.NotNull;

/** Avatar mood. */
public enum AvatarMood {
    IDLE("idle"),
    HAPPY("happy"),
    SAD("sad"),
    ANGRY("angry"),
    BORED("bored"),
    THINKING("thinking"),
    SURPRISED("surprised");

    /**
     * Built once from values(), so the entries run in declaration order from IDLE to SURPRISED.
     */
    private static final kotlin.enums.EnumEntries<AvatarMood> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String triggerName;

    AvatarMood(String triggerName) {
        this.triggerName = triggerName;
    }

    @NotNull
    public final String getTriggerName() {
        return this.triggerName;
    }
}
