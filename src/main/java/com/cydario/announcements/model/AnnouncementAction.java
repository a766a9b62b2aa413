/*
 * Models three announcement actions, button click, dismiss and displayed, as stateless subclasses
 * that each have a shared instance. Equality is by type rather than identity, so a newly
 * constructed OnDismiss equals OnDismiss.instance. Each subclass returns one constant hash code,
 * so equal objects hash alike.
 */
package com.cydario.announcements.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AnnouncementAction {

    public static final class OnButtonClick extends AnnouncementAction {

        @NotNull
        public static final OnButtonClick instance = new OnButtonClick(0);

        public OnButtonClick(int marker) {
            super(marker);
        }

        /**
         * Any OnButtonClick equals any other because the class has no fields; the identity check
         * is only a shortcut for comparing against instance.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof OnButtonClick;
        }

        /**
         * The constant hash keeps hashCode consistent with the type-only equals.
         */
        @Override
        public final int hashCode() {
            return 651931834;
        }

        @Override
        @NotNull
        public final String toString() {
            return "OnButtonClick";
        }
    }

    public static final class OnDismiss extends AnnouncementAction {

        /**
         * AnnouncementDispatchLambda sends this instance to its one-argument callback when its
         * selector is 0.
         */
        @NotNull
        public static final OnDismiss instance = new OnDismiss(0);

        public OnDismiss(int marker) {
            super(marker);
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof OnDismiss;
        }

        @Override
        public final int hashCode() {
            return 192956366;
        }

        @Override
        @NotNull
        public final String toString() {
            return "OnDismiss";
        }
    }

    public static final class OnDisplayed extends AnnouncementAction {

        @NotNull
        public static final OnDisplayed instance = new OnDisplayed(0);

        public OnDisplayed(int marker) {
            super(marker);
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof OnDisplayed;
        }

        @Override
        public final int hashCode() {
            return 835604773;
        }

        @Override
        @NotNull
        public final String toString() {
            return "OnDisplayed";
        }
    }

    // Marker constructor through which the subclasses are created; the value is ignored.
    public AnnouncementAction(int marker) {
        this();
    }

    /**
     * Being private, this constructor is reached only through the public int constructor, so every
     * subclass instance is created through that path.
     */
    private AnnouncementAction() {
    }
}
