/*
 * Analytics event for a star wheel spin that records a count of stars and a count of gems. Both
 * counts are fixed at construction, and each feeds the properties map, equals, hashCode and
 * toString.
 */
package com.cydario.analytics.event.starwheel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StarWheelSpunEvent implements AnalyticsEvent {

    /**
     * Sent unchanged as the stars property; no range check is made, so zero or negative values
     * pass through as given.
     */
    private final int stars;
    private final int gems;

    public StarWheelSpunEvent(int stars, int gems) {
        this.stars = stars;
        this.gems = gems;
    }

    @Override
    @NotNull
    public final String getEventName() {
        return "Star - WheelSpinned";
    }

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        return MapsKt.mapOf(
                new Pair<>("stars", stars),
                new Pair<>("gems", gems)
        );
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StarWheelSpunEvent)) {
            return false;
        }
        StarWheelSpunEvent other = (StarWheelSpunEvent) o;
        if (stars != other.stars) {
            return false;
        }
        // Two events match only if both counts are equal, so (3, 5) differs from (5, 3).
        return gems == other.gems;
    }

    @Override
    public final int hashCode() {
        // Example: stars 3 and gems 5 give 3 * 31 + 5 = 98.
        int hash = Integer.hashCode(stars) * 31;
        return Integer.hashCode(gems) + hash;
    }

    @Override
    @NotNull
    public final String toString() {
        return "StarWheelSpunEvent(stars=" + stars + ", gems=" + gems + ")";
    }
}
