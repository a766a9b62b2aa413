/*
 * Enumerates avatar triggers, each tied to a fixed name string that getTriggerName returns
 * unchanged.
 */
package com.cydario.avatar.presentation.composables;


import org.jetbrains.annotations.NotNull;

public enum AvatarTrigger {

    NONE(""),
    JUMP("celebration_jump"),
    CELEBRATION("celebration_mild"),
    HAPPY("happy"),
    SAD("sad"),
    ANGRY("angry"),
    THINKING("thinking"),
    SURPRISED("surprised"),
    BORED("bored");

    /**
     * Read-only list of all constants, built once from values(), so it keeps declaration order
     * from NONE to BORED.
     */
    private static final kotlin.enums.EnumEntries<AvatarTrigger> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String triggerName;

    private AvatarTrigger(String triggerName) {
        this.triggerName = triggerName;
    }

    @NotNull
    public final String getTriggerName() {
        return this.triggerName;
    }
}
