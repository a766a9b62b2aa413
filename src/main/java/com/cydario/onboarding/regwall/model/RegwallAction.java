/*
 * Defines the fixed set of actions the regwall screen reports: being displayed, being closed, and
 * a call-to-action click. Each action is a final nested class with a shared INSTANCE. Equality
 * goes by class alone, so any two objects of the same action compare equal and have the same hash
 * code.
 */
package com.cydario.onboarding.regwall.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RegwallAction {

    // The int argument is not used; subclasses call through it to reach the private constructor.
    public RegwallAction(int marker) {
        this();
    }

    private RegwallAction() {
    }

    public static final class OnDisplayed extends RegwallAction {
        @NotNull
        public static final OnDisplayed INSTANCE = new OnDisplayed(0);

        public OnDisplayed(int marker) {
            super(marker);
        }

        @Override
        @NotNull
        public final String toString() {
            return "OnDisplayed";
        }

        @Override
        public final int hashCode() {
            // A fixed value for the class keeps hashCode consistent with equals, which compares by
            // class only.
            return 141779421;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            // Any OnDisplayed counts as equal, even one built with a different marker, because the
            // marker is never stored.
            return this == other || (other instanceof OnDisplayed);
        }
    }

    public static final class OnClose extends RegwallAction {
        @NotNull
        public static final OnClose INSTANCE = new OnClose(0);

        public OnClose(int marker) {
            super(marker);
        }

        @Override
        @NotNull
        public final String toString() {
            return "OnClose";
        }

        @Override
        public final int hashCode() {
            return -1461116684;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            return this == other || (other instanceof OnClose);
        }
    }

    public static final class OnCtaClick extends RegwallAction {
        @NotNull
        public static final OnCtaClick INSTANCE = new OnCtaClick(0);

        public OnCtaClick(int marker) {
            super(marker);
        }

        @Override
        @NotNull
        public final String toString() {
            return "OnCtaClick";
        }

        @Override
        public final int hashCode() {
            return -568317732;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            return this == other || (other instanceof OnCtaClick);
        }
    }
}
