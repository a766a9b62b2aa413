/*
 * Two idle poses, each carrying the trigger name string that getTriggerName returns.
 */
package com.cydario.avatar.presentation.composables;

import org.jetbrains.annotations.NotNull;

/** Avatar idle pose. */
public enum AvatarIdlePose {
    FRONT("idle_front"),
    THREE_QUARTERS("idle_34");

    /**
     * $ENTRIES is built once from values(), so it lists FRONT then THREE_QUARTERS in declaration
     * order.
     */
    private static final kotlin.enums.EnumEntries<AvatarIdlePose> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String triggerName;

    AvatarIdlePose(String triggerName) {
        this.triggerName = triggerName;
    }

    @NotNull
    public final String getTriggerName() {
        return this.triggerName;
    }
}
