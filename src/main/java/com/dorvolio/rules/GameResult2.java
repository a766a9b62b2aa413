/*
 * Maps each result a player can get to the label the server uses for it, and looks a result up
 * from either that label or its constant name, ignoring case.
 */
package com.dorvolio.rules;

/**
 * A player's result of a live game, as the server names it.
 */
public enum GameResult2 {
    /**
     * NONE has no label, so it is found only by its name, e.g. "none".
     */
    NONE(null),
    WIN("win"),
    LOSE("lose"),
    CHECKMATED("checkmated"),
    RESIGNED("resigned"),
    TIMEOUT("timeout"),
    ABANDONED("abandoned"),
    ABORTED("aborted"),
    STALEMATE("stalemate"),
    DRAW_AGREED("agreed"),
    DRAW_BY_REPETITION("repetition"),
    DRAW_BY_INSUFFICIENT_MATERIAL("insufficient"),
    DRAW_BY_50_MOVE("50move"),
    DRAW_BY_TIMEOUT_VS_INSUFFICIENT_MATERIAL("timevsinsufficient"),
    CHECKED_FOR_THE_3RD_TIME("threecheck"),
    OPPONENT_KING_REACHED_THE_HILL("kingofthehill"),
    BUGHOUSE_PARTNER_LOST("bughousepartnerlose"),
    LOSERS_ALL_CAPTURED("losersallcaptured"),
    LOSERS_STALEMATE("losersstalemate");

    private final String label;

    GameResult2(String label) {
        this.label = label;
    }

    /** The result with this label or name, in any case. */
    public static GameResult2 fromString(String value) {
        for (GameResult2 result : values()) {
            // Labels and names are tried in declaration order, so "50MOVE" gives DRAW_BY_50_MOVE
            // and "draw_agreed" gives DRAW_AGREED.
            if (value.equalsIgnoreCase(result.label) || value.equalsIgnoreCase(result.name())) {
                return result;
            }
        }
        throw new IllegalArgumentException("No " + GameResult2.class.getSimpleName() + " for " + value);
    }
}
