/*
 * Two player colours, each with an integer code and a lowercase name; the companion's fromInt
 * turns a code back into a colour.
 */
package com.dorvolio.entities;

import org.jetbrains.annotations.NotNull;

public enum Color2 {
    WHITE(1, "white"),
    BLACK(2, "black");

    public static final int WHITE_INT = 1;
    public static final int BLACK_INT = 2;
    /**
     * Zero has no Color2 constant, so fromInt rejects it.
     */
    public static final int NONE_INT = 0;
    @NotNull
    public static final Color2.Companion Companion = new Color2.Companion();

    private final int intVal;
    @NotNull
    private final String stringVal;

    private Color2(int intVal, String stringVal) {
        this.intVal = intVal;
        this.stringVal = stringVal;
    }

    public final int getIntVal() {
        return this.intVal;
    }

    @NotNull
    public final Color2 opposite() {
        return this == WHITE ? BLACK : WHITE;
    }

    public static final class Companion {

        /**
         * Compares against each constant's code, so 1 gives WHITE, 2 gives BLACK, and any other
         * value, including 0, throws IllegalArgumentException.
         */
        public static final @NotNull Color2 fromInt(int value) {
            if (value == Color2.WHITE.getIntVal()) {
                return Color2.WHITE;
            } else if (value == Color2.BLACK.getIntVal()) {
                return Color2.BLACK;
            } else {
                throw new IllegalArgumentException(value + " is not a valid Color");
            }
        }
    }
}
