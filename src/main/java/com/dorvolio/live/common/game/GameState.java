/*
 * Game lifecycle states keyed by codes. fromCode ignores case, so IN_PROGRESS finds InProgress,
 * and it returns null for unknown or null input.
 */
package com.dorvolio.live.common.game;

public enum GameState {

    Init("init"),
    Starting("starting"),
    InProgress("in_progress"),
    Finished("finished"),
    Inactivated("inactivated");

    private String code;

    GameState(String code) {
        this.code = code;
    }

    public static GameState fromCode(String code) {
        for (GameState state : values()) {
            if (state.code.equalsIgnoreCase(code)) return state;
        }
        return null;
    }
}
