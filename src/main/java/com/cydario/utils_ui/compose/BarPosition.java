/*
 * Closed set of bubble positions. BottomPosition carries a float position and compares by value.
 * LeftPosition carries no data and is used through its shared INSTANCE.
 */
package com.cydario.utils_ui.compose;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BarPosition {
    /**
     * The marker argument is ignored; it only gives subclasses a public route to the private
     * constructor.
     */
    public BarPosition(int marker) {
        this();
    }

    private BarPosition() {
    }

    public static final class BottomPosition extends BarPosition {
        private final float position;

        public BottomPosition(float position) {
            super(0);
            this.position = position;
        }

        public final float getPosition() {
            return this.position;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BarPosition.BottomPosition)) {
                return false;
            } else {
                // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
                // -0.0, which matches Float.hashCode below.
                return Float.compare(this.position, ((BarPosition.BottomPosition) other).position) == 0;
            }
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.position);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Bottom(position=" + this.position + ")";
        }
    }

    public static final class LeftPosition extends BarPosition {
        @NotNull
        public static final BarPosition.LeftPosition INSTANCE = new BarPosition.LeftPosition(0);

        public LeftPosition(int marker) {
            super(marker);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Left";
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            // Any two LeftPosition objects are equal, since the type holds no state.
            if (this != other && !(other instanceof BarPosition.LeftPosition)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Fixed hash, so equal LeftPosition instances always agree on hashCode.
            return 1798537200;
        }
    }
}
