/*
 * Holds the settings for one challenge, either read from numbered property groups in a Config or
 * copied from an existing Challenge. readList walks prefix1, prefix2 and so on, building one
 * instance per index until it reaches an index with none of its ten properties set. It can also
 * fall back to a single default instance. Every field is nullable, and null means unset. Equality
 * and hashing use seven fields and leave out randomProbability, baseTimeAround and
 * timeIncrementAround.
 */
package com.dorvolio.live.util.config;

import com.dorvolio.live.client.Challenge;
import com.dorvolio.live.client.PieceColor;

import java.util.LinkedList;
import java.util.List;

public class ChallengeConfig {

    /**
     * Each suffix is appended to prefix plus index; for example, prefix challenge. and index 2
     * give challenge.2.color.
     */
    public static final String COLOR_SUFFIX = ".color";
    public static final String RATED_SUFFIX = ".rated";
    public static final String BASE_TIME_SUFFIX = ".gameTimeConfig.baseTime";
    public static final String TIME_INCREMENT_SUFFIX = ".gameTimeConfig.timeIncrement";
    public static final String MIN_RATING_SUFFIX = ".minRating";
    public static final String MAX_RATING_SUFFIX = ".maxRating";
    public static final String TO_SUFFIX = ".to";

    public static final String RANDOM_PROBABILITY_SUFFIX = ".randomProbability";
    public static final String BASE_TIME_AROUND_SUFFIX = ".gameTimeConfig.baseTime.around";
    public static final String TIME_INCREMENT_AROUND_SUFFIX = ".gameTimeConfig.timeIncrement.around";

    /**
     * These defaults are used for the single fallback that readList builds when it finds no group
     * and addDefault is set.
     */
    public static final PieceColor DEFAULT_COLOR = PieceColor.UNDEFINED;
    public static final Boolean DEFAULT_RATED = Boolean.TRUE;
    public static final Integer DEFAULT_BASE_TIME = 500;
    public static final Integer DEFAULT_TIME_INCREMENT = 10;
    public static final Integer DEFAULT_MIN_RATING = null;
    public static final Integer DEFAULT_MAX_RATING = null;
    public static final String DEFAULT_TO = null;

    /**
     * These null defaults are also assigned by the Challenge-based constructor.
     */
    public static final Integer DEFAULT_RANDOM_PROBABILITY = null;
    public static final Integer DEFAULT_BASE_TIME_AROUND = null;
    public static final Integer DEFAULT_TIME_INCREMENT_AROUND = null;

    private PieceColor color;
    private Boolean rated;
    private Integer baseTime;
    private Integer timeIncrement;
    private Integer minRating;
    private Integer maxRating;
    private String to;

    private Integer randomProbability;
    private Integer baseTimeAround;
    private Integer timeIncrementAround;


    /**
     * Returns an empty list when config or prefix is null and addDefault is false.
     */
    public static List<ChallengeConfig> readList(Config config, String prefix, boolean addDefault) {
        List<ChallengeConfig> challengeConfigs = new LinkedList<ChallengeConfig>();
        if (config != null && prefix != null) {
            // Numbering starts at 1 and must have no gaps: if groups 1 and 3 exist but group 2 has
            // no property, reading stops at 2 and group 3 is never read.
            int index = 1;
            while (true) {
                ChallengeConfig challengeConfig = new ChallengeConfig();
                Integer colorValue = config.getInteger(prefix + index + COLOR_SUFFIX);
                // The colour is stored as an integer and converted through PieceColor.fromInteger;
                // a missing or unparsable value reads as null.
                challengeConfig.color = colorValue != null ? PieceColor.fromInteger(colorValue) : null;
                challengeConfig.rated = config.getBoolean(prefix + index + RATED_SUFFIX);
                challengeConfig.baseTime = config.getInteger(prefix + index + BASE_TIME_SUFFIX);
                challengeConfig.timeIncrement = config.getInteger(prefix + index + TIME_INCREMENT_SUFFIX);
                challengeConfig.minRating = config.getInteger(prefix + index + MIN_RATING_SUFFIX);
                challengeConfig.maxRating = config.getInteger(prefix + index + MAX_RATING_SUFFIX);
                challengeConfig.to = config.getString(prefix + index + TO_SUFFIX);
                challengeConfig.randomProbability = config.getInteger(prefix + index + RANDOM_PROBABILITY_SUFFIX);
                challengeConfig.baseTimeAround = config.getInteger(prefix + index + BASE_TIME_AROUND_SUFFIX);
                challengeConfig.timeIncrementAround = config.getInteger(prefix + index + TIME_INCREMENT_AROUND_SUFFIX);
                // A group counts as present if any one of its ten values is non-null, so a group
                // with only a maxRating still yields an instance whose other fields are null.
                if (challengeConfig.color == null &&
                        challengeConfig.rated == null &&
                        challengeConfig.baseTime == null &&
                        challengeConfig.timeIncrement == null &&
                        challengeConfig.minRating == null &&
                        challengeConfig.maxRating == null &&
                        challengeConfig.to == null &&
                        challengeConfig.randomProbability == null &&
                        challengeConfig.baseTimeAround == null &&
                        challengeConfig.timeIncrementAround == null) {
                    break;
                }
                challengeConfigs.add(challengeConfig);
                index++;
            }
        }
        // The default is added only when nothing was read, never alongside configured groups.
        if (addDefault && challengeConfigs.size() == 0) {
            ChallengeConfig challengeConfig = new ChallengeConfig();
            challengeConfig.color = DEFAULT_COLOR;
            challengeConfig.rated = DEFAULT_RATED;
            challengeConfig.baseTime = DEFAULT_BASE_TIME;
            challengeConfig.timeIncrement = DEFAULT_TIME_INCREMENT;
            challengeConfig.minRating = DEFAULT_MIN_RATING;
            challengeConfig.maxRating = DEFAULT_MAX_RATING;
            challengeConfig.to = DEFAULT_TO;
            challengeConfig.randomProbability = DEFAULT_RANDOM_PROBABILITY;
            challengeConfig.baseTimeAround = DEFAULT_BASE_TIME_AROUND;
            challengeConfig.timeIncrementAround = DEFAULT_TIME_INCREMENT_AROUND;
            challengeConfigs.add(challengeConfig);
        }
        return challengeConfigs;
    }

    public Integer getBaseTime() {
        return baseTime;
    }

    public Integer getBaseTimeAround() {
        return baseTimeAround;
    }

    public PieceColor getColor() {
        return color;
    }

    public Integer getMaxRating() {
        return maxRating;
    }

    public Integer getMinRating() {
        return minRating;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChallengeConfig that = (ChallengeConfig) o;
        // Compares seven fields, each safely against null; two configs that differ only in
        // randomProbability or the two around values are equal.
        return (baseTime != null ? baseTime.equals(that.baseTime) : that.baseTime == null) &&
                (color != null ? color.equals(that.color) : that.color == null) &&
                (maxRating != null ? maxRating.equals(that.maxRating) : that.maxRating == null) &&
                (minRating != null ? minRating.equals(that.minRating) : that.minRating == null) &&
                (rated != null ? rated.equals(that.rated) : that.rated == null) &&
                (timeIncrement != null ? timeIncrement.equals(that.timeIncrement) : that.timeIncrement == null) &&
                (to != null ? to.equals(that.to) : that.to == null);
    }

    public Integer getRandomProbability() {
        return randomProbability;
    }

    public Integer getTimeIncrement() {
        return timeIncrement;
    }

    public Integer getTimeIncrementAround() {
        return timeIncrementAround;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals, with multiplier 31, which keeps hashCode
        // consistent with equals.
        int result = color != null ? color.hashCode() : 0;
        result = 31 * result + (rated != null ? rated.hashCode() : 0);
        result = 31 * result + (baseTime != null ? baseTime.hashCode() : 0);
        result = 31 * result + (timeIncrement != null ? timeIncrement.hashCode() : 0);
        result = 31 * result + (minRating != null ? minRating.hashCode() : 0);
        result = 31 * result + (maxRating != null ? maxRating.hashCode() : 0);
        result = 31 * result + (to != null ? to.hashCode() : 0);
        return result;
    }

    public String getTo() {
        return to;
    }

    public Boolean getRated() {
        return rated;
    }

    /**
     * True only for null; an empty string counts as set.
     */
    public boolean isToEmpty() {
        return to == null;
    }

    @Override
    public String toString() {
        // to is quoted when set, so an empty value prints as two quotes and null prints without
        // quotes.
        return this.getClass().getSimpleName() + "{" +
                "color=" + color +
                ", rated=" + rated +
                ", baseTime=" + baseTime +
                ", timeIncrement=" + timeIncrement +
                ", minRating=" + minRating +
                ", maxRating=" + maxRating +
                ", to=" + (to != null ? "\"" + to + "\"" : null) +
                ", randomProbability=" + randomProbability +
                ", baseTimeAround=" + baseTimeAround +
                ", timeIncrementAround=" + timeIncrementAround +
                "}";
    }


    /**
     * Used by readList, which fills the fields directly.
     */
    private ChallengeConfig() {
    }    
    /**
     * rated comes from getAutoAccept and to from getDescription; the remaining three fields get
     * their null defaults.
     */
    public ChallengeConfig(Challenge activeChallenge) {
        this.color = activeChallenge.getColor();
        this.rated = activeChallenge.getAutoAccept();
        this.baseTime = activeChallenge.getTimeConfig().getBaseTime();
        this.timeIncrement = activeChallenge.getTimeConfig().getTimeIncrement();
        this.minRating = activeChallenge.getMinRating();
        this.maxRating = activeChallenge.getMaxRating();
        this.to = activeChallenge.getDescription();
        this.randomProbability = DEFAULT_RANDOM_PROBABILITY;
        this.baseTimeAround = DEFAULT_BASE_TIME_AROUND;
        this.timeIncrementAround = DEFAULT_TIME_INCREMENT_AROUND;        
    }
    
}
