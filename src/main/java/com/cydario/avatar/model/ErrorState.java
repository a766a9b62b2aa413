/*
 * Models avatar error state as two singleton subclasses, GenericError and NoError, of an abstract
 * base. Equality is by subclass only, and each subclass has its own fixed hash code.
 */
package com.cydario.avatar.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ErrorState {

    public static final class GenericError extends ErrorState {

        @NotNull
        public static final GenericError INSTANCE = new GenericError(0);

        public GenericError(int marker) {
            super(marker);
        }

        public boolean equals(@Nullable Object other) {
            return this == other || (other instanceof GenericError);
        }

        public int hashCode() {
            return -1134560644;
        }

        @NotNull
        public String toString() {
            return "GenericError";
        }
    }

    public static final class NoError extends ErrorState {

        @NotNull
        public static final NoError INSTANCE = new NoError(0);

        /**
         * Like GenericError, NoError passes its marker straight to the base constructor, and
         * INSTANCE supplies 0.
         */
        public NoError(int marker) {
            super(marker);
        }

        public boolean equals(@Nullable Object other) {
            return this == other || (other instanceof NoError);
        }

        public int hashCode() {
            return -1376158141;
        }

        @NotNull
        public String toString() {
            // NoError prints as None, not as its class name.
            return "None";
        }
    }

    /**
     * The marker argument is accepted and ignored; the base holds no state.
     */
    public ErrorState(int marker) {
    }
}
