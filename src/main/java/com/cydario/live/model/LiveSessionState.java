/*
 * Closed set of session outcomes, built as an abstract base with seven nested subclasses that hold
 * no data and each expose a shared INSTANCE. Every subclass gives itself value semantics by hand:
 * equals accepts any object of the same subclass, hashCode returns one fixed constant per
 * subclass, and toString returns the subclass's simple name. The constructors stay public, so
 * callers can build extra instances, but all of them compare equal to INSTANCE. Comparisons should
 * therefore use equals or instanceof, not reference identity.
 */
package com.cydario.live.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LiveSessionState {

    /**
     * The int argument is accepted and ignored. Every subclass passes 0, so it carries no state.
     */
    public LiveSessionState(int i) {
    }

    /**
     * State with no data. The equals, hashCode and toString pattern below is repeated by the other
     * six subclasses, each with its own name and constant.
     */
    public static final class Kicked extends LiveSessionState {
        @NotNull
        public static final Kicked INSTANCE = new Kicked(0);

        /**
         * Equal to any Kicked object, not only INSTANCE, because there are no fields to compare.
         * Null and other subclasses fail the instanceof check and give false.
         */
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Kicked)) return false;

            return true;
        }

        /**
         * A constant keeps hashCode consistent with equals, which treats every Kicked as the same
         * value.
         */
        public final int hashCode() {
            return 959055657;
        }

        @NotNull
        public final String toString() {
            return "Kicked";
        }

        /**
         * Public, so new Kicked(5) compiles, but the result still equals INSTANCE because the base
         * constructor drops the argument.
         */
        public Kicked(int i) {
            super(i);
        }
    }

    /**
     * Same shape as Kicked: no fields, one shared INSTANCE, and equality across the whole class.
     */
    public static final class LiveSessionFailure extends LiveSessionState {
        @NotNull
        public static final LiveSessionFailure INSTANCE = new LiveSessionFailure(0);

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof LiveSessionFailure)) return false;

            return true;
        }

        public final int hashCode() {
            return -1626704412;
        }

        @NotNull
        public final String toString() {
            return "LiveSessionFailure";
        }

        public LiveSessionFailure(int i) {
            super(i);
        }
    }

    /**
     * Same singleton-style pattern as Kicked.
     */
    public static final class NoConnection extends LiveSessionState {
        @NotNull
        public static final NoConnection INSTANCE = new NoConnection(0);

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof NoConnection)) return false;

            return true;
        }

        public final int hashCode() {
            return -1133985213;
        }

        @NotNull
        public final String toString() {
            return "NoConnection";
        }

        public NoConnection(int i) {
            super(i);
        }
    }

    /**
     * Same singleton-style pattern as Kicked.
     */
    public static final class OtherClientEntered extends LiveSessionState {
        @NotNull
        public static final OtherClientEntered INSTANCE = new OtherClientEntered(0);

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OtherClientEntered)) return false;

            return true;
        }

        public final int hashCode() {
            return -1619397184;
        }

        @NotNull
        public final String toString() {
            return "OtherClientEntered";
        }

        public OtherClientEntered(int i) {
            super(i);
        }
    }

    /**
     * Same singleton-style pattern as Kicked.
     */
    public static final class OutdatedVersion extends LiveSessionState {
        @NotNull
        public static final OutdatedVersion INSTANCE = new OutdatedVersion(0);

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OutdatedVersion)) return false;

            return true;
        }

        public final int hashCode() {
            return -1295824244;
        }

        @NotNull
        public final String toString() {
            return "OutdatedVersion";
        }

        public OutdatedVersion(int i) {
            super(i);
        }
    }

    /**
     * Same singleton-style pattern as Kicked.
     */
    public static final class ServerError extends LiveSessionState {
        @NotNull
        public static final ServerError INSTANCE = new ServerError(0);

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ServerError)) return false;

            return true;
        }

        public final int hashCode() {
            return 1099826497;
        }

        @NotNull
        public final String toString() {
            return "ServerError";
        }

        public ServerError(int i) {
            super(i);
        }
    }

    /**
     * Same singleton-style pattern as Kicked.
     */
    public static final class Unknown extends LiveSessionState {
        @NotNull
        public static final Unknown INSTANCE = new Unknown(0);

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Unknown)) return false;

            return true;
        }

        public final int hashCode() {
            return 101690118;
        }

        @NotNull
        public final String toString() {
            return "Unknown";
        }

        public Unknown(int i) {
            super(i);
        }
    }
}
