/*
 * Declares the action type for the avatar screen. Its one variant is a stateless singleton whose
 * equality depends only on its type.
 */
package com.cydario.avatar.presentation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AvatarAction {

    /**
     * Every Dismiss equals every other Dismiss, so the fixed hash code keeps equals and hashCode
     * consistent even for instances other than INSTANCE.
     */
    final class Dismiss implements AvatarAction {
        @NotNull
        public static final Dismiss INSTANCE = new Dismiss();

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Dismiss)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 910546960;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Dismiss";
        }
    }
}
