/*
 * Settings for a daily game, created only through Builder, whose build() copies the builder's
 * fields into a new config. Builder has no setter for days per move, so every config gets
 * DEFAULT_DAY_PER_MOVE, which is 7.
 */
package com.cydario.model.engine.configs;

public class DailyGameConfig {

    private static final int DEFAULT_DAY_PER_MOVE = 7;

    private final int daysPerMove;
    private String opponentName;

    public int getDaysPerMove() {
        return daysPerMove;
    }

    public String getOpponentName() {
        return opponentName;
    }

    private DailyGameConfig(Builder builder) {
        daysPerMove = builder.daysPerMove;
        opponentName = builder.opponentName;
    }

    public static class Builder {

        private int daysPerMove = DEFAULT_DAY_PER_MOVE;
        /**
         * Stays null unless setOpponentName is called; that setter returns the builder so calls
         * can be chained.
         */
        private String opponentName;

        public DailyGameConfig build() {
            return new DailyGameConfig(this);
        }

        public String getOpponentName() {
            return opponentName;
        }

        public Builder setOpponentName(String opponentName) {
            this.opponentName = opponentName;
            return this;
        }
    }
}
