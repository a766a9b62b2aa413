/*
 * Reports a finished tactics puzzle to analytics. The constructor stores whether the puzzle was
 * solved and whether the user was signed in, and getProperties turns those two flags into three
 * properties. Equality, hashing and toString all use both flags, so two events with the same flags
 * are interchangeable.
 */
package com.cydario.analytics.event.puzzles;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PuzzleCompletedEvent implements AnalyticsEvent {

    /**
     * True when the puzzle was solved; it is sent both as a word and as the raw flag.
     */
    private final boolean result;
    private final boolean isAuthenticated;

    public PuzzleCompletedEvent(boolean result, boolean isAuthenticated) {
        this.result = result;
        this.isAuthenticated = isAuthenticated;
    }

    @Override
    @NotNull
    public final String getEventName() {
        return "Puzzles - TacticComplete";
    }

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        String resultString;
        // A solved puzzle gives result "solved" and solved true; otherwise result is "not solved"
        // and solved is false.
        if (result) {
            resultString = "solved";
        } else {
            resultString = "not solved";
        }
        return MapsKt.mapOf(
                new Pair<>("result", resultString),
                new Pair<>("solved", result),
                new Pair<>("isAuthenticated", isAuthenticated)
        );
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof PuzzleCompletedEvent) {
                PuzzleCompletedEvent other = (PuzzleCompletedEvent) o;
                if (result == other.result && isAuthenticated == other.isAuthenticated) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: result true and isAuthenticated false give 1231 * 31 + 1237 = 39398.
        int hash = Boolean.hashCode(result) * 31;
        return Boolean.hashCode(isAuthenticated) + hash;
    }

    @Override
    @NotNull
    public final String toString() {
        return "PuzzleCompletedEvent(result=" + result + ", isAuthenticated=" + isAuthenticated + ")";
    }
}
