/*
 * Says whether a live game is still running or over, with the camel-case string that getValue
 * returns for analytics.
 */
package com.cydario.analytics.event.live;

import org.jetbrains.annotations.NotNull;

public enum LiveGameStatus {

    IN_PROGRESS("inProgress"),
    ENDED("ended");

    private final String value;

    LiveGameStatus(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
