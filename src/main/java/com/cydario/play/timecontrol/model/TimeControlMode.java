/*
 * Models a time control choice. Fast holds a minute count and is compared by value, while Slow is
 * a stateless singleton. Both are built through the marker constructor, whose int is discarded.
 */
package com.cydario.play.timecontrol.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TimeControlMode {
    // The int argument is ignored; it only selects this constructor.
    public TimeControlMode(int marker) {
        this();
    }

    private TimeControlMode() {
    }

    public static final class Fast extends TimeControlMode {

        /**
         * The count is not range-checked, so zero or negative counts are stored as given.
         */
        private final int minutes;

        public Fast(int minutes) {
            // The 0 only selects the marker constructor; any other value would behave the same.
            super(0);
            this.minutes = minutes;
        }

        public final int getMinutes() {
            return this.minutes;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Fast)) {
                return false;
            }
            Fast other = (Fast) o;
            // Equality uses minutes alone, so new Fast(5) equals another new Fast(5) but not new
            // Fast(10).
            return this.minutes == other.minutes;
        }

        @Override
        public final int hashCode() {
            // Hashes the same field that equals compares, which keeps the two consistent.
            return Integer.hashCode(this.minutes);
        }

        @Override
        @NotNull
        public final String toString() {
            // For minutes 3 this yields "Fast(minutes=3)".
            return "Fast(minutes=" + this.minutes + ")";
        }
    }

    public static final class Slow extends TimeControlMode {

        @NotNull
        public static final Slow INSTANCE = new Slow(0);

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // Every Slow equals every other, whatever marker built it.
            if (!(o instanceof Slow)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1565404431;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Slow";
        }

        public Slow(int marker) {
            super(marker);
        }
    }

}
