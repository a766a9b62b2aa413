/*
 * Immutable pair of a plural resource id and the count to format it with, with equality and
 * hashing based on both values.
 */
package com.cydario.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PluralValue {
    private final int pluralRes;
    private final int value;

    public PluralValue(int pluralRes, int value) {
        this.pluralRes = pluralRes;
        this.value = value;
    }

    public final int getPluralRes() {
        return this.pluralRes;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PluralValue) {
                PluralValue that = (PluralValue)other;
                // Equal only when both fields match, so (7, 3) equals (7, 3) but not (7, 4).
                if (this.pluralRes == that.pluralRes && this.value == that.value) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: pluralRes 2 and value 5 give 2*31+5 = 67.
        // Equal instances therefore always hash alike.
        return Integer.hashCode(this.pluralRes) * 31 + Integer.hashCode(this.value);
    }

    @Override
    @NotNull
    public final String toString() {
        // The output uses the label ReadableTime, for example "ReadableTime(pluralRes=2,
        // value=5)".
        return "ReadableTime(pluralRes=" + this.pluralRes + ", value=" + this.value + ")";
    }
}
