/*
 * Models a shutdown notice as one of three variants. NoWarning and ShutdownCancelled carry no data
 * and share an INSTANCE, while ShutdownAt carries a single long time value. Each variant defines
 * equals, hashCode and toString by hand so that instances behave as values.
 */
package com.cydario.live.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ShutdownState {

    public static final class NoWarning extends ShutdownState {
        @NotNull
        public static final NoWarning INSTANCE = new NoWarning();

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof NoWarning)) return false;

            return true;
        }

        public final int hashCode() {
            return 1443441829;
        }

        @NotNull
        public final String toString() {
            return "NoWarning";
        }
    }

    /**
     * Two ShutdownAt objects are equal exactly when their atTimeMs values match; for example, new
     * ShutdownAt(5000) equals any other new ShutdownAt(5000).
     */
    public static final class ShutdownAt extends ShutdownState {
        public ShutdownAt(long atTimeMs) {
            this.atTimeMs = atTimeMs;
        }

        private final long atTimeMs;

        public final long getAtTimeMs() {
            return this.atTimeMs;
        }

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ShutdownAt)) return false;

            ShutdownAt that = (ShutdownAt) obj;

            return this.atTimeMs == that.atTimeMs;
        }

        /**
         * Long.hashCode gives equal atTimeMs values equal hashes, which matches equals.
         */
        public final int hashCode() {
            return Long.hashCode(this.atTimeMs);
        }

        @NotNull
        public final String toString() {
            return "ShutdownAt(atTimeMs=" + this.atTimeMs + ")";
        }
    }

    /**
     * Same no-data pattern as NoWarning; equality holds for any ShutdownCancelled instance.
     */
    public static final class ShutdownCancelled extends ShutdownState {
        @NotNull
        public static final ShutdownCancelled INSTANCE = new ShutdownCancelled();

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ShutdownCancelled)) return false;

            return true;
        }

        public final int hashCode() {
            return 1360271269;
        }

        @NotNull
        public final String toString() {
            return "ShutdownCancelled";
        }
    }
}
