/*
 * Immutable pair of white and black ratings with value semantics: equals and hashCode both use the
 * two ratings, so equal pairs hash alike and can serve as map or set keys.
 */
package com.dorvolio.compengine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayersRatings {
    private final long whiteRating;
    private final long blackRating;

    public PlayersRatings(long whitePlayerRating, long blackPlayerRating) {
        super();
        this.whiteRating = whitePlayerRating;
        this.blackRating = blackPlayerRating;
    }

    public final long getBlackRating() {
        return this.blackRating;
    }

    public final long getWhiteRating() {
        return this.whiteRating;
    }

    /**
     * Rejects any object that is not a PlayersRatings, including null, then requires the white
     * ratings and then the black ratings to match.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof com.dorvolio.compengine.PlayersRatings)) {
            return false;
        } else {
            com.dorvolio.compengine.PlayersRatings that = (com.dorvolio.compengine.PlayersRatings)other;
            if (this.whiteRating != that.whiteRating) {
                return false;
            } else {
                return this.blackRating == that.blackRating;
            }
        }
    }

    /**
     * Folds both ratings with the usual 31 multiplier; for white 1500 and black 1400,
     * Long.hashCode returns each small non-negative value unchanged, giving 1500 * 31 + 1400 =
     * 47900.
     */
    @Override
    public final int hashCode() {
        int whiteHash = Long.hashCode(this.whiteRating);
        int result = whiteHash * 31 + Long.hashCode(this.blackRating);
        return result;
    }

    @Override
    @NotNull
    public final String toString() {
        // Prints both ratings under the constructor parameter names, for example
        // PlayersRatings(whitePlayerRating=1500, blackPlayerRating=1400).
        return (new StringBuilder()).append("PlayersRatings(whitePlayerRating=").append(this.whiteRating)
            .append(", blackPlayerRating=").append(this.blackRating).append(")").toString();
    }
}
