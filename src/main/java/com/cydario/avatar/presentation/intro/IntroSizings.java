/*
 * Immutable value type bundling an icon size, an arrow height and an avatar height as floats, with
 * field-by-field equality, a hash and a readable toString.
 */
package com.cydario.avatar.presentation.intro;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import transition.effects.t0_2;

final class IntroSizings {
    private final float avatarHeight;
    private final float arrowHeight;
    private final float iconSize;

    /**
     * Arguments come in icon, arrow, avatar order, the reverse of the field declarations, so
     * positional callers must follow this signature.
     */
    public IntroSizings(float iconSize, float arrowHeight, float avatarHeight) {
        this.iconSize = iconSize;
        this.arrowHeight = arrowHeight;
        this.avatarHeight = avatarHeight;
    }

    public final float getAvatarHeight() {
        return this.avatarHeight;
    }

    public final float getArrowHeight() {
        return this.arrowHeight;
    }

    public final float getIconSize() {
        return this.iconSize;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntroSizings introSizings)) {
            return false;
        }
        // The checks stop at the first field for which h3.h_2.e does not hold, in the order
        // iconSize, arrowHeight, avatarHeight.
        if (!h3.h_2.e(this.iconSize, introSizings.iconSize)) {
            return false;
        }
        if (!h3.h_2.e(this.arrowHeight, introSizings.arrowHeight)) {
            return false;
        }
        return h3.h_2.e(this.avatarHeight, introSizings.avatarHeight);
    }

    @Override
    public int hashCode() {
        // iconSize's Float hash is multiplied by 31 and passed, together with arrowHeight and 31,
        // into t0_2.a; avatarHeight's Float hash is added to that result.
        return Float.hashCode(this.avatarHeight) + t0_2.a(this.arrowHeight, Float.hashCode(this.iconSize) * 31, 31);
    }

    @Override
    @NotNull
    public String toString() {
        return "IntroSizings(iconSize=" + h3.h_2.i(this.iconSize) + ", arrowHeight=" + h3.h_2.i(this.arrowHeight) + ", avatarHeight=" + h3.h_2.i(this.avatarHeight) + ")";
    }
}
