/*
 * Defines the kinds of move outcome as value types under one interface: Capture, Castle, Move and
 * Promote each carry a single byPlayer flag, while Check carries none and is shared through one
 * instance. The flagged kinds are equal only when both the class and the flag match, so a Capture
 * and a Move with equal flags are never equal even though their hash codes match.
 */
package com.cydario.chessboard.compose.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MoveEvent {
    /**
     * Capture with byPlayer true equals only another Capture whose flag is also true.
     */
    final class Capture implements MoveEvent {
        private final boolean byPlayer;

        public Capture(boolean byPlayer) {
            this.byPlayer = byPlayer;
        }

        public final boolean getByPlayer() {
            return this.byPlayer;
        }

        /**
         * Identity is checked first; the instanceof test then rejects null and other event kinds
         * before the cast, so the cast cannot fail.
         */
        public final boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof Capture)) {
                return false;
            } else {
                Capture other = (Capture)object;
                return this.byPlayer == other.byPlayer;
            }
        }

        public final int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, so all Capture objects
            // share just two hash values.
            return Boolean.hashCode(this.byPlayer);
        }

        @NotNull
        public final String toString() {
            boolean flag = this.byPlayer;
            return "Capture(byPlayer=" + flag + ")";
        }
    }

    /**
     * Castle follows the same equality and hashing rules as Capture, differing only in class and
     * string form.
     */
    final class Castle implements MoveEvent {
        private final boolean byPlayer;

        public Castle(boolean byPlayer) {
            this.byPlayer = byPlayer;
        }

        public final boolean getByPlayer() {
            return this.byPlayer;
        }

        public final boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof Castle)) {
                return false;
            } else {
                Castle other = (Castle)object;
                return this.byPlayer == other.byPlayer;
            }
        }

        public final int hashCode() {
            return Boolean.hashCode(this.byPlayer);
        }

        @NotNull
        public final String toString() {
            boolean flag = this.byPlayer;
            return "Castle(byPlayer=" + flag + ")";
        }
    }

    /**
     * Check has no flag and INSTANCE is the shared value; because the implicit public constructor
     * remains, equals accepts any Check rather than relying on identity.
     */
    public final class Check implements MoveEvent {
        @NotNull
        public static final MoveEvent.Check INSTANCE = new MoveEvent.Check();

        @NotNull
        public final String toString() {
            return "Check";
        }

        public final int hashCode() {
            // A fixed hash keeps every Check consistent with equals, which treats all instances as
            // one value.
            return -423445994;
        }

        /**
         * Falls through to true for the same reference or for any other Check object; null fails
         * the instanceof test.
         */
        public final boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof MoveEvent.Check)) {
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * Move has the same shape as Capture; with byPlayer true it hashes to 1231, the same as
     * Capture(true), and equals still tells them apart by class.
     */
    final class Move implements MoveEvent {
        private final boolean byPlayer;

        public Move(boolean byPlayer) {
            this.byPlayer = byPlayer;
        }

        public final boolean getByPlayer() {
            return this.byPlayer;
        }

        public final boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof Move)) {
                return false;
            } else {
                Move other = (Move)object;
                return this.byPlayer == other.byPlayer;
            }
        }

        public final int hashCode() {
            return Boolean.hashCode(this.byPlayer);
        }

        @NotNull
        public final String toString() {
            boolean flag = this.byPlayer;
            return "Move(byPlayer=" + flag + ")";
        }
    }

    /**
     * Promote repeats the flag-only value pattern, so two Promote events with the same flag are
     * interchangeable as map keys.
     */
    final class Promote implements MoveEvent {
        private final boolean byPlayer;

        public Promote(boolean byPlayer) {
            this.byPlayer = byPlayer;
        }

        public final boolean getByPlayer() {
            return this.byPlayer;
        }

        public final boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof Promote)) {
                return false;
            } else {
                Promote other = (Promote)object;
                return this.byPlayer == other.byPlayer;
            }
        }

        public final int hashCode() {
            return Boolean.hashCode(this.byPlayer);
        }

        @NotNull
        public final String toString() {
            boolean flag = this.byPlayer;
            return "Promote(byPlayer=" + flag + ")";
        }
    }
}
