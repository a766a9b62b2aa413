/*
 * Immutable value of four int edges with field-by-field equality, a hash over the same fields, and
 * a readable toString.
 */
package com.cydario.utils_ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import q.y0_2;

public final class InitialMeasurements {
    private final int bottom;
    private final int end;
    private final int start;
    private final int top;

    /**
     * Arguments go in start, top, end, bottom order, although the fields are declared bottom
     * first. Callers must follow the constructor order.
     */
    public InitialMeasurements(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    /**
     * Compares start, top, end and bottom in that order and returns false at the first difference.
     * Because the class is final, the instanceof check matches only this exact type.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialMeasurements)) {
            return false;
        }
        InitialMeasurements initialMeasurements = (InitialMeasurements) obj;
        if (this.start != initialMeasurements.start) {
            return false;
        }
        if (this.top != initialMeasurements.top) {
            return false;
        }
        if (this.end != initialMeasurements.end) {
            return false;
        }
        return this.bottom == initialMeasurements.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds start, then top, end and bottom into the hash, covering every field that equals
        // compares.
        return Integer.hashCode(this.bottom) + y0_2.a(this.end, y0_2.a(this.top, Integer.hashCode(this.start) * 31, 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        // Example: start 8, top 0, end 8, bottom 16 gives InitialMeasurements(start=8, top=0,
        // end=8, bottom=16).
        StringBuilder sb2 = new StringBuilder("InitialMeasurements(start=");
        sb2.append(this.start);
        sb2.append(", top=");
        sb2.append(this.top);
        sb2.append(", end=");
        sb2.append(this.end);
        sb2.append(", bottom=");
        sb2.append(this.bottom);
        sb2.append(")");
        return sb2.toString();
    }
}
