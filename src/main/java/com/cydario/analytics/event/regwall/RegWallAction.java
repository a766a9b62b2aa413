/*
 * Lists the actions on the registration wall, authenticating or closing it, with the capitalized
 * string that getValue returns.
 */
package com.cydario.analytics.event.regwall;

import org.jetbrains.annotations.NotNull;

public enum RegWallAction {
    AUTHENTICATE("Authenticate"),
    CLOSED("Closed");

    private final String value;

    RegWallAction(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
