/*
 * Defines a closed set of four theme colors, Green, White, Gold and Black, as stateless singletons
 * reached through their INSTANCE fields. Each subclass compares equal to any instance of its own
 * class, returns a fixed hash and prints its color name. Instances therefore behave as
 * interchangeable values whatever int they were built with.
 */
package com.cydario.utils_ui.compose;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ThemeColor {

    // The int parameter is unused; the singletons pass 0.
    public ThemeColor(int marker) {}

    /**
     * Green singleton. Instances are told apart only by class, so equals against INSTANCE also
     * accepts any other GreenThemeColor built through the public constructor.
     */
    public static final class GreenThemeColor extends ThemeColor {
        @NotNull
        public static final ThemeColor.GreenThemeColor INSTANCE = new ThemeColor.GreenThemeColor(0);

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ThemeColor.GreenThemeColor)) {
                return false;
            }
            return true;
        }

        /**
         * Fixed for the class, which keeps it in line with the class-only equals.
         */
        @Override
        public final int hashCode() {
            return -397759086;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Green";
        }

        public GreenThemeColor(int marker) {
            super(marker);
        }
    }

    /**
     * White singleton, built with a 0 argument like the other colors.
     */
    public static final class WhiteThemeColor extends ThemeColor {
        @NotNull
        public static final ThemeColor.WhiteThemeColor INSTANCE = new ThemeColor.WhiteThemeColor(0);

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ThemeColor.WhiteThemeColor)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -383276360;
        }

        /**
         * Returns the bare color name, so White prints as White with no class prefix.
         */
        @Override
        @NotNull
        public final String toString() {
            return "White";
        }

        public WhiteThemeColor(int marker) {
            super(marker);
        }
    }

    /**
     * Gold singleton. Its equals, hashCode and toString follow the same pattern as its siblings.
     */
    public static final class Gold extends ThemeColor {
        @NotNull
        public static final ThemeColor.Gold INSTANCE = new ThemeColor.Gold(0);

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ThemeColor.Gold)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1926829041;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Gold";
        }

        public Gold(int marker) {
            super(marker);
        }
    }

    /**
     * Black singleton. Equals returns false for null and for every other color, since the
     * instanceof check fails for them.
     */
    public static final class BlackThemeColor extends ThemeColor {
        @NotNull
        public static final ThemeColor.BlackThemeColor INSTANCE = new ThemeColor.BlackThemeColor(0);

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ThemeColor.BlackThemeColor)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -402559346;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Black";
        }

        public BlackThemeColor(int marker) {
            super(marker);
        }
    }
}
