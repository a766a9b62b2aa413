/*
 * Player piece colors with integer codes: UNDEFINED 0, WHITE 1, BLACK 2.
 */
package com.dorvolio.live.client;

/**
 * Available player's chess piece color in the game.
 *
 */
public enum PieceColor {
    UNDEFINED(0), WHITE(1), BLACK(2);

    private Integer value;

    PieceColor(Integer value) {
        this.value = value;
    }

    /**
     * UNDEFINED reports null instead of 0.
     */
    public Integer getValue() {
        return value == 0 ? null : value;
    }
    /**
     * Indexes values() by code, so declaration order must match the codes. Null gives UNDEFINED,
     * and a code outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public static PieceColor fromInteger(Integer value) {
        return value == null ? UNDEFINED : values()[value];
    }
}
