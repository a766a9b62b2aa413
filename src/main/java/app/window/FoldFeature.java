/*
 * A bounded feature that also reports a non-null orientation and whether it is folded. FoldState
 * and Orientation are closed sets of named constants: with private constructors, only FLAT and
 * HALF_OPENED, and HORIZONTAL and VERTICAL, exist. toString returns each constant's name.
 */
package app.window;

import org.jetbrains.annotations.NotNull;

public interface FoldFeature extends BoundsProvider {
    @NotNull
    Orientation getOrientation();

    boolean isFolded();

    /**
     * equals is not overridden, so states compare by identity, which is sound because only the two
     * constants exist.
     */
    public static final class FoldState {
        @NotNull
        public static final FoldState FLAT = new FoldState("FLAT");
        @NotNull
        public static final FoldState HALF_OPENED = new FoldState("HALF_OPENED");
        @NotNull
        private final String label;

        private FoldState(String label) {
            this.label = label;
        }

        @Override
        @NotNull
        public final String toString() {
            return this.label;
        }
    }

    public static final class Orientation {
        @NotNull
        public static final Orientation HORIZONTAL = new Orientation("HORIZONTAL");
        @NotNull
        public static final Orientation VERTICAL = new Orientation("VERTICAL");
        @NotNull
        private final String description;

        private Orientation(String description) {
            this.description = description;
        }

        @Override
        @NotNull
        public final String toString() {
            return this.description;
        }
    }
}
