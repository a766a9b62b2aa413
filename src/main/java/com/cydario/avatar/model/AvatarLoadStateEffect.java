/*
 * Models the two avatar load effects, LoadAvatar and LoadCacheAndRefresh, as singleton subclasses
 * of an abstract base. Equality is by subclass alone, and each subclass returns a fixed hash code
 * and its own name from toString.
 */
package com.cydario.avatar.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AvatarLoadStateEffect {

    public static final class LoadAvatar extends AvatarLoadStateEffect {

        @NotNull
        public static final LoadAvatar INSTANCE = new LoadAvatar(0);

        /**
         * The int argument is passed up, but the base constructor ignores it; INSTANCE passes 0.
         */
        public LoadAvatar(int marker) {
            super(marker);
        }

        public boolean equals(@Nullable Object other) {
            return this == other || (other instanceof LoadAvatar);
        }

        public int hashCode() {
            return 1211595295;
        }

        @NotNull
        public String toString() {
            return "LoadAvatar";
        }
    }

    public static final class LoadCacheAndRefresh extends AvatarLoadStateEffect {

        @NotNull
        public static final LoadCacheAndRefresh INSTANCE = new LoadCacheAndRefresh(0);

        public LoadCacheAndRefresh(int marker) {
            super(marker);
        }

        public boolean equals(@Nullable Object other) {
            return this == other || (other instanceof LoadCacheAndRefresh);
        }

        public int hashCode() {
            return -965044192;
        }

        @NotNull
        public String toString() {
            return "LoadCacheAndRefresh";
        }
    }

    private AvatarLoadStateEffect() {
    }

    /**
     * Delegates to the private no-argument constructor and discards marker, which carries no
     * state.
     */
    public AvatarLoadStateEffect(int marker) {
        this();
    }
}
