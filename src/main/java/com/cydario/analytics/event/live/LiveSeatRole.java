/*
 * Marks a live-game seat as the current user's or the opponent's; its strings are the same as
 * LivePlayerRole's.
 */
package com.cydario.analytics.event.live;

import org.jetbrains.annotations.NotNull;

public enum LiveSeatRole {

    PLAYER("currentUser"),
    OPPONENT("opponent");

    private final String value;

    LiveSeatRole(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
