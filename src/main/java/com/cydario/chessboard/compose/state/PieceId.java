/*
 * Wraps an int as a piece identifier with value equality; PieceId.of is the only way to build one
 * because the constructor is private, and toString delegates to describe so a raw int and its
 * wrapper print alike.
 */
package com.cydario.chessboard.compose.state;

public final class PieceId {
    private final int value;

    private PieceId(int value) {
        this.value = value;
    }

    public static final PieceId of(int value) {
        return new PieceId(value);
    }

    public static String describe(int value) {
        return "PieceId(value=" + value + ")";
    }

    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof PieceId) {
            int otherValue = ((PieceId)other).value;
            if (this.value == otherValue) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        return describe(this.value);
    }
}
