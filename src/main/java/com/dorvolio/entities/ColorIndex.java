/*
 * Colour indices with integer codes, adding NONE at 0 beside WHITE at 1 and BLACK at 2.
 */
package com.dorvolio.entities;

import org.jetbrains.annotations.NotNull;

public enum ColorIndex {
    WHITE(1),
    BLACK(2),
    NONE(0);

    @NotNull
    public static final Companion Companion = new Companion();
    private final int intVal;

    private ColorIndex(int intVal) { this.intVal = intVal; }

    public static final class Companion {
    }
}
