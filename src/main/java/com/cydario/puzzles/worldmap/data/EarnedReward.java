/*
 * An immutable value that pairs a star count with a gem count. Two rewards are equal when both
 * counts match, and equal rewards give the same hash, so they can be used as map keys or set
 * members.
 */
package com.cydario.puzzles.worldmap.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EarnedReward {
    private final int stars;
    private final int gems;

    public EarnedReward(int stars, int gems) {
        this.stars = stars;
        this.gems = gems;
    }

    public final int getGems() {
        return this.gems;
    }

    public final int getStars() {
        return this.stars;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarnedReward)) {
            return false;
        }
        EarnedReward earnedReward = (EarnedReward) obj;
        if (this.stars != earnedReward.stars) {
            return false;
        }
        return this.gems == earnedReward.gems;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * stars + gems, because Integer.hashCode returns the int itself. For
        // example, 2 stars and 5 gems hash to 67.
        return Integer.hashCode(this.gems) + (Integer.hashCode(this.stars) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "EarnedReward(stars=" + this.stars + ", gems=" + this.gems + ")";
    }
}
