/*
 * Defines an action type whose one shown variant, Dismiss, is a stateless singleton that is
 * compared by class rather than by identity.
 */
package com.cydario.play.timecontrol.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TimeControlAction {
    // The int argument is ignored; it only selects this constructor.
    public TimeControlAction(int marker) {
        this();
    }

    /**
     * Outside code can reach this constructor only through the public marker constructor.
     */
    private TimeControlAction() {
    }

    public static final class Dismiss extends TimeControlAction {
        @NotNull
        public static final Dismiss INSTANCE = new Dismiss(0);

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // Any Dismiss equals any other, so an object made with new Dismiss(n) still matches
            // INSTANCE.
            if (!(o instanceof Dismiss)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash keeps every Dismiss, which are all equal, in line with equals.
            return -679595054;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Dismiss";
        }

        public Dismiss(int marker) {
            super(marker);
        }
    }

}
