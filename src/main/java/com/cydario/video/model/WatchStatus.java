/*
 * Lists three watch states, each paired with a fixed lowercase string returned by getParameter.
 */
package com.cydario.video.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WatchStatus {
    UNWATCHED("unwatched"),
    STARTED("started"),
    FINISHED("finished");

    /**
     * Wraps values() once, at class initialization, as Kotlin's EnumEntries list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String parameter;

    WatchStatus(String parameter) {
        this.parameter = parameter;
    }

    @NotNull
    public final String getParameter() {
        return this.parameter;
    }
}
