/*
 * Immutable pairing of a symbol and an integer value; it overrides neither equals nor hashCode, so
 * instances compare by identity.
 */
package com.dorvolio.rules;

public final class PieceType {
    private final String symbol;
    private final int value;

    public PieceType(final String symbol, final int value) {
        this.symbol = symbol;
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final String getSymbol() {
        return symbol;
    }
}
