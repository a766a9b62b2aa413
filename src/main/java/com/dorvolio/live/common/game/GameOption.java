/*
 * Game options keyed by lowercase codes. fromCode matches case-sensitively and returns null for an
 * unknown or null code.
 */
package com.dorvolio.live.common.game;

public enum GameOption {

    Help("help"),
    Odds("odds");

    private final String code;

    GameOption(String code) {
        this.code = code;
    }

    public static GameOption fromCode(String code) {
        for (GameOption option : values()) {
            if (option.code.equals(code)) return option;
        }
        return null;
    }

    public final String getCode() {
        return code;
    }
}
