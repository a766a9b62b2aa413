/*
 * Three colors, each holding an integer code; valueOrNull returns null for UNDEFINED's zero.
 */
package com.dorvolio.live.client.game;

public enum PlayerColor {
    UNDEFINED(0), WHITE(1), BLACK(2);

    PlayerColor(Integer i) {
        this.integerValue = i;
    }

    private Integer integerValue;

    public Integer valueOrNull() {
        return integerValue != 0 ? integerValue : null;
    }
}
