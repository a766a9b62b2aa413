/*
 * Models whether an item can be bought. CanPurchase holds a cost and Owned holds a gold flag.
 * CannotPurchase has three reasons: GoldRequired, NotEnoughGems with a cost, and NotEnoughStars
 * with a cost and a star requirement. States holding data compare by value, GoldRequired compares
 * by type, and each base constructor takes an int it ignores.
 */
package com.cydario.avatar.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PurchaseState {

    public static final class CanPurchase extends PurchaseState {
        private final int cost;

        /**
         * Passes 0 to the base as the ignored marker and keeps cost for equality, hashing and
         * display.
         */
        public CanPurchase(int cost) {
            super(0);
            this.cost = cost;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // Requires the same subclass, so a CanPurchase and a NotEnoughGems with equal cost are
            // not equal.
            return (other instanceof CanPurchase) && this.cost == ((CanPurchase) other).cost;
        }

        public final int getCost() {
            return this.cost;
        }

        public int hashCode() {
            // Integer.hashCode returns the value itself, so CanPurchase(250) hashes to 250 and
            // collides with NotEnoughGems(250); equals still tells them apart.
            return Integer.hashCode(this.cost);
        }

        @NotNull
        public String toString() {
            return "CanPurchase(cost=" + this.cost + ")";
        }
    }

    /**
     * Abstract parent of the three reasons a purchase is blocked, so callers can check for any
     * blocked state with a single instanceof test.
     */
    public static abstract class CannotPurchase extends PurchaseState {

        public static final class GoldRequired extends CannotPurchase {

            @NotNull
            public static final GoldRequired INSTANCE = new GoldRequired(0);

            public GoldRequired(int marker) {
                super(marker);
            }

            public boolean equals(@Nullable Object other) {
                return this == other || (other instanceof GoldRequired);
            }

            public int hashCode() {
                return 412775320;
            }

            @NotNull
            public String toString() {
                return "GoldRequired";
            }
        }

        public static final class NotEnoughGems extends CannotPurchase {
            private final int cost;

            public NotEnoughGems(int cost) {
                super(0);
                this.cost = cost;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                return (other instanceof NotEnoughGems) && this.cost == ((NotEnoughGems) other).cost;
            }

            public final int getCost() {
                return this.cost;
            }

            public int hashCode() {
                return Integer.hashCode(this.cost);
            }

            @NotNull
            public String toString() {
                return "NotEnoughGems(cost=" + this.cost + ")";
            }
        }

        public static final class NotEnoughStars extends CannotPurchase {
            private final int cost;
            private final int requiredStars;

            public NotEnoughStars(int cost, int requiredStars) {
                super(0);
                this.cost = cost;
                this.requiredStars = requiredStars;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof NotEnoughStars)) {
                    return false;
                }
                NotEnoughStars notEnoughStars = (NotEnoughStars) other;
                // Both cost and requiredStars must match, so NotEnoughStars(100, 5) differs from
                // NotEnoughStars(100, 6).
                return this.cost == notEnoughStars.cost && this.requiredStars == notEnoughStars.requiredStars;
            }

            public final int getCost() {
                return this.cost;
            }

            public final int getRequiredStars() {
                return this.requiredStars;
            }

            public int hashCode() {
                // Combines both fields as cost times 31 plus requiredStars, so cost 100 and
                // requiredStars 5 give 3105. Large costs wrap around in int arithmetic, which only
                // affects the hash value.
                return Integer.hashCode(this.requiredStars) + Integer.hashCode(this.cost) * 31;
            }

            @NotNull
            public String toString() {
                return "NotEnoughStars(cost=" + this.cost + ", requiredStars=" + this.requiredStars + ")";
            }
        }

        public CannotPurchase(int marker) {
            super(marker);
        }
    }

    public static final class Owned extends PurchaseState {
        private final boolean isGold;

        public Owned(boolean isGold) {
            super(0);
            this.isGold = isGold;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Owned) && this.isGold == ((Owned) other).isGold;
        }

        public final boolean isGold() {
            return this.isGold;
        }

        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the two Owned states
            // hash differently.
            return Boolean.hashCode(this.isGold);
        }

        @NotNull
        public String toString() {
            return "Owned(isGold=" + this.isGold + ")";
        }
    }

    /**
     * The private constructor is reached only through the public int constructor below, which
     * discards its argument.
     */
    private PurchaseState() {
    }

    public PurchaseState(int marker) {
        this();
    }
}
