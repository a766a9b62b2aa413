/*
 * Lists the two quest kinds. Each is tied to a constant string that getType returns unchanged.
 */
package com.cydario.quests.model;

import org.jetbrains.annotations.NotNull;

public enum QuestType {
    DAILY("user-quest-task"),
    WEEKLY("weekly-quest");

    @NotNull
    private final String type;

    QuestType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
