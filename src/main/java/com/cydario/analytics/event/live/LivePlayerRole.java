/*
 * Tells the signed-in user apart from the opponent in a live game, exposing currentUser or
 * opponent through getValue.
 */
package com.cydario.analytics.event.live;

import org.jetbrains.annotations.NotNull;

public enum LivePlayerRole {

    PLAYER("currentUser"),
    OPPONENT("opponent");

    private final String value;

    LivePlayerRole(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
