/*
 * Defines avatar dimensions as a closed set of size objects, each carrying a size, a corner radius
 * and a border width, read through the final getters. Five fixed sizes are exposed as INSTANCE
 * singletons whose radii come from Paddings. CustomAvatarSize carries caller-chosen values
 * instead. The fixed sizes compare by class alone, while the custom size compares by its three
 * values.
 */
package com.cydario.utils_ui.compose;

import com.cydario.utils_ui.compose.theme.Paddings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AvatarSize {

    private final float size;
    private final float radius;
    private final float borderSize;

    /**
     * Stores the three values as given, with no range check, so zero or negative values pass
     * straight through to the getters.
     */
    public AvatarSize(float size, float radius, float borderSize) {
        this.size = size;
        this.radius = radius;
        this.borderSize = borderSize;
    }

    public final float getSize() {
        return this.size;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final float getBorderSize() {
        return this.borderSize;
    }

    public static final class ExtraSmallAvatarSize extends AvatarSize {
        /**
         * Shared extra-small size: 36, with radius Paddings.getSpaceMedium() and border 2. The
         * radius is read once, when this class is initialised.
         */
        @NotNull
        public static final ExtraSmallAvatarSize INSTANCE = new ExtraSmallAvatarSize(36.0f, Paddings.getSpaceMedium(), 2.0f);

        public ExtraSmallAvatarSize(float size, float radius, float borderSize) {
            super(size, radius, borderSize);
        }

        /**
         * Equality depends only on the class, so any ExtraSmallAvatarSize equals INSTANCE, even
         * one built with other values through the public constructor.
         */
        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ExtraSmallAvatarSize)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed hash for the class keeps hashCode consistent with the class-only equals.
         */
        @Override
        public final int hashCode() {
            return 1447541367;
        }

        @Override
        @NotNull
        public String toString() {
            return "XS";
        }
    }

    public static final class SmallAvatarSize extends AvatarSize {
        /**
         * Small size: 64, with radius Paddings.getSpace12() and border 2, one step up from the
         * extra-small 36.
         */
        @NotNull
        public static final SmallAvatarSize INSTANCE = new SmallAvatarSize(64.0f, Paddings.getSpace12(), 2.0f);

        public SmallAvatarSize(float size, float radius, float borderSize) {
            super(size, radius, borderSize);
        }

        /**
         * As with the other fixed sizes, equals checks only the class, so the stored numbers never
         * affect the result.
         */
        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SmallAvatarSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -91852457;
        }

        @Override
        @NotNull
        public String toString() {
            return "S";
        }
    }

    public static final class MediumAvatarSize extends AvatarSize {
        /**
         * Medium size: 80, with radius Paddings.getSpaceLarge() and a thicker border of 3.
         */
        @NotNull
        public static final MediumAvatarSize INSTANCE = new MediumAvatarSize(80.0f, Paddings.getSpaceLarge(), 3.0f);

        public MediumAvatarSize(float size, float radius, float borderSize) {
            super(size, radius, borderSize);
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MediumAvatarSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -91852463;
        }

        @Override
        @NotNull
        public String toString() {
            return "M";
        }
    }

    public static final class LargeAvatarSize extends AvatarSize {
        /**
         * Large size: 96. It shares the Paddings.getSpaceLarge() radius and the border of 3 with
         * the medium size, so the two differ only in size.
         */
        @NotNull
        public static final LargeAvatarSize INSTANCE = new LargeAvatarSize(96.0f, Paddings.getSpaceLarge(), 3.0f);

        public LargeAvatarSize(float size, float radius, float borderSize) {
            super(size, radius, borderSize);
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LargeAvatarSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -91852464;
        }

        @Override
        @NotNull
        public String toString() {
            return "L";
        }
    }

    public static final class ExtraLargeAvatarSize extends AvatarSize {
        /**
         * Extra-large size: 176, with radius Paddings.getSpace24() and border 5, the thickest
         * border of the five fixed sizes.
         */
        @NotNull
        public static final ExtraLargeAvatarSize INSTANCE = new ExtraLargeAvatarSize(176.0f, Paddings.getSpace24(), 5.0f);

        public ExtraLargeAvatarSize(float size, float radius, float borderSize) {
            super(size, radius, borderSize);
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ExtraLargeAvatarSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1924109648;
        }

        @Override
        @NotNull
        public String toString() {
            return "XXL";
        }
    }

    /**
     * Size built from caller values. Unlike the fixed sizes, it is compared, hashed and printed
     * using those values rather than its class.
     */
    public static final class CustomAvatarSize extends AvatarSize {

        /**
         * Copies of the values also passed to the superclass, so the getters and these fields hold
         * the same numbers.
         */
        private final float customSize;
        private final float customRadius;
        private final float customBorderSize;

        public CustomAvatarSize(float customSize, float customRadius, float customBorderSize) {
            super(customSize, customRadius, customBorderSize);
            this.customSize = customSize;
            this.customRadius = customRadius;
            this.customBorderSize = customBorderSize;
        }

        /**
         * Compares customSize, then customRadius, then customBorderSize with h3.h_2.e, returning
         * false at the first pair it rejects. Null or any other type is never equal.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if(this == o) {
                return true;
            } else if(!(o instanceof CustomAvatarSize)) {
                return false;
            } else {
                CustomAvatarSize other = (CustomAvatarSize)o;
                if(!h3.h_2.e(this.customSize, other.customSize)) {
                    return false;
                } else if(!h3.h_2.e(this.customRadius, other.customRadius)) {
                    return false;
                } else {
                    return h3.h_2.e(this.customBorderSize, other.customBorderSize);
                }
            }
        }

        /**
         * Combines the three Float hashes with multiplier 31. With field hashes a, b and c, the
         * result is (a * 31 + b) * 31 + c, and int overflow simply wraps.
         */
        @Override
        public int hashCode() {
            return (Float.hashCode(this.customSize) * 31 + Float.hashCode(this.customRadius)) * 31 + Float.hashCode(this.customBorderSize);
        }

        /**
         * Prints each value through h3.h_2.i, in the form Custom(customSize=…, customRadius=…,
         * customBorderSize=…).
         */
        @Override
        @NotNull
        public String toString() {
            return (new StringBuilder("Custom(customSize=")).append(h3.h_2.i(this.customSize)).append(", customRadius=").append(h3.h_2.i(this.customRadius)).append(", customBorderSize=").append(h3.h_2.i(this.customBorderSize)).append(")").toString();
        }
    }
}
