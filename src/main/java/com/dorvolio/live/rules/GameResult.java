/*
 * Lists game outcomes, each with a text label, a score (1 win, 0.5 draw, 0 loss) and a flag for
 * whether it ends the game. fromLabel reverses the label through a map built once when the class
 * loads.
 */
package com.dorvolio.live.rules;

import java.util.HashMap;
import java.util.Map;

public enum GameResult {

    /**
     * All-null entry, so its toString() returns null and fromLabel(null) returns NONE, since
     * HashMap accepts a null key.
     */
    NONE(null, null, null),
    WIN("win", 1d, true),
    CHECKMATED("checkmated", 0d, true),
    DRAW_AGREED("agreed", 0.5d, true),
    /**
     * One of two draws whose ends-game flag is false; the other is the 50-move draw.
     */
    DRAW_BY_REPETITION("repetition", 0.5d, false),
    TIMEOUT("timeout", 0d, true),
    RESIGNED("resigned", 0d, true),
    STALEMATE("stalemate", 0.5d, true),
    LOSE("lose", 0d, true),
    DRAW_BY_INSUFFICIENT_MATERIAL("insufficient", 0.5d, true),
    DRAW_BY_50_MOVE("50move", 0.5d, false),
    ABANDONED("abandoned", 0d, true),
    ABORTED("aborted", 0d, true),
    ;


    private final String label;
    private final Double score;
    private final Boolean endsGame;

    public String getLabel() {
        return label;
    }

    public Double getScore() {
        return score;
    }

    public Boolean getEndsGame() {
        return endsGame;
    }

    private GameResult(String label, Double score, Boolean endsGame) {
        this.label = label;
        this.score = score;
        this.endsGame = endsGame;
    }

    private static final Map<String, GameResult> byLabel = new HashMap<String, GameResult>();

    static {
        for (GameResult result : values()) {
            byLabel.put(result.label, result);
        }
    }

    public static GameResult fromLabel(String s) {
        // Unknown labels return null, not NONE; lookup is case-sensitive.
        return byLabel.get(s);
    }

    @Override
    public String toString() {
        return label;
    }

}
