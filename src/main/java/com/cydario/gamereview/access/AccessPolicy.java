/*
 * Closed set of three access outcomes, each a stateless nested class with a shared INSTANCE. Each
 * variant defines equality by class alone, returns a fixed hash code and prints a short label, so
 * code can compare outcomes with equals or instanceof and log them readably.
 */
package com.cydario.gamereview.access;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccessPolicy {
    final class AllowedAccess implements AccessPolicy {
        @NotNull
        public static final AllowedAccess INSTANCE = new AllowedAccess();

        @Override
        public final boolean equals(@Nullable Object other) {
            // Equality depends only on the class, so another instance built with the implicit
            // default constructor still equals INSTANCE; the identity test only short-circuits the
            // common case.
            if (this == other) {
                return true;
            }
            if (!(other instanceof AllowedAccess)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash keeps hashCode consistent with equals, because every equal instance
            // returns the same number.
            return 1837558793;
        }

        @Override
        @NotNull
        public final String toString() {
            // Each variant prints its own distinct label: Allowed, Blocked or Error.
            return "Allowed";
        }
    }

    final class BlockedAccess implements AccessPolicy {
        @NotNull
        public static final BlockedAccess INSTANCE = new BlockedAccess();

        @Override
        public final boolean equals(@Nullable Object other) {
            // Same class-only equality as AllowedAccess.
            if (this == other) {
                return true;
            }
            if (!(other instanceof BlockedAccess)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1567503283;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Blocked";
        }
    }

    final class ErrorAccess implements AccessPolicy {
        @NotNull
        public static final ErrorAccess INSTANCE = new ErrorAccess();

        @Override
        public final boolean equals(@Nullable Object other) {
            // Same class-only equality as the other two variants.
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorAccess)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 702996649;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Error";
        }
    }
}
