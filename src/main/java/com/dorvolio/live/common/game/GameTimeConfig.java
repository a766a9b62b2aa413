/*
 * Holds a game clock, made of a required base time and an optional per-move increment, and
 * classifies it into a GameTimeClass. The expected duration is fixed at construction.
 * getGameTimeClass compares it with two thresholds read once from a resource bundle named after
 * this class, so a missing bundle or key fails class loading. Equality and hashing use base time
 * and increment only.
 */
package com.dorvolio.live.common.game;

import java.util.ResourceBundle;

import static com.dorvolio.live.tools.Assert.assertNotNull;

public class GameTimeConfig {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(GameTimeConfig.class.getName());

    private static final Integer MIN_EXPECTED_BLITZ_TIME = Integer.parseInt(BUNDLE.getString("MIN_EXPECTED_BLITZ_TIME"));

    private static final Integer MIN_EXPECTED_STANDARD_TIME =
            Integer.parseInt(BUNDLE.getString("MIN_EXPECTED_STANDARD_TIME"));

    private final Integer baseTime;

    private final Integer timeIncrement;

    private final Integer expectedDuration;

    public GameTimeConfig(Integer baseTime, Integer timeIncrement) {
        assertNotNull(baseTime);
        this.baseTime = baseTime;
        this.timeIncrement = timeIncrement;
        // Adds forty moves' worth of increment, counting a null increment as zero. Base 180 with
        // increment 2 gives 260, and a null baseTime is rejected above, before this unboxing.
        this.expectedDuration = baseTime + 40 * (timeIncrement == null ? 0 : timeIncrement);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GameTimeConfig that = (GameTimeConfig) o;

        return this.baseTime.equals(that.baseTime) &&
                (timeIncrement != null ? timeIncrement.equals(that.timeIncrement) : that.timeIncrement == null);
    }

    public Integer getBaseTime() {
        return baseTime;
    }

    public int getExpectedDuration() {
        return expectedDuration;
    }

    public GameTimeClass getGameTimeClass() {
        // A duration below the blitz threshold is lightning, one at or above the standard
        // threshold is standard, and anything between is blitz. This relies on the blitz threshold
        // being the lower of the two.
        if (expectedDuration < MIN_EXPECTED_BLITZ_TIME) {
            return GameTimeClass.LIGHTNING;
        } else if (expectedDuration >= MIN_EXPECTED_STANDARD_TIME) {
            return GameTimeClass.STANDARD;
        }
        return GameTimeClass.BLITZ;
    }

    public Integer getTimeIncrement() {
        return timeIncrement;
    }

    @Override
    public int hashCode() {
        int result = baseTime.hashCode();
        result = 31 * result + (timeIncrement != null ? timeIncrement.hashCode() : 0);
        return result;
    }

    public String toShortString() {
        return "{" + baseTime + "|" + timeIncrement + "}";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "baseTime=" + baseTime +
                ", timeIncrement=" + timeIncrement +
                ", expectedDuration=" + getExpectedDuration() +
                ", gameTimeClass=" + getGameTimeClass() +
                '}';
    }
}
