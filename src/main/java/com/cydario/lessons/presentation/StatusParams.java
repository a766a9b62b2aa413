/*
 * Immutable value object that pairs a background colour resource, a text colour resource and a
 * lock-icon visibility flag. It is built either from explicit values or from a background plus a
 * bit mask of defaults. Equality compares all three fields, and hashCode mixes the same three.
 */
package com.cydario.lessons.presentation;

import com.cydario.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class StatusParams {
    private final int backgroundColor;
    private final int textColor;
    private final boolean lockIconVisible;

    // Each set bit of defaults replaces a value by its default; bit 4 hides the lock icon
    public StatusParams(int backgroundColor, int defaults) {
        // Example: defaults = 5 sets bits 1 and 4, giving a white background, white text and a
        // hidden lock. defaults = 0 keeps the given background, with white text and a visible
        // lock.
        int background = (defaults & 1) != 0 ? R.color.white : backgroundColor;
        // This constructor takes no text colour, so text is R.color.white unless bit 2 selects
        // R.color.surface.
        int text = (defaults & 2) != 0 ? R.color.surface : R.color.white;
        boolean lockVisible = (defaults & 4) == 0;
        this.backgroundColor = background;
        this.textColor = text;
        this.lockIconVisible = lockVisible;
    }

    public StatusParams(int backgroundColor, int textColor, boolean lockIconVisible) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.lockIconVisible = lockIconVisible;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final boolean isLockIconVisible() {
        return this.lockIconVisible;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusParams)) {
            return false;
        }
        StatusParams statusParams = (StatusParams) obj;
        if (this.backgroundColor != statusParams.backgroundColor) {
            return false;
        }
        if (this.textColor != statusParams.textColor) {
            return false;
        }
        return this.lockIconVisible == statusParams.lockIconVisible;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order as (hash(background) * 31 + hash(text)) * 31 + hash(lock),
        // which keeps hashes consistent with equals.
        int result = Integer.hashCode(this.backgroundColor) * 31;
        int combined = (Integer.hashCode(this.textColor) + result) * 31;
        return Boolean.hashCode(this.lockIconVisible) + combined;
    }

    @Override
    @NotNull
    public final String toString() {
        return "StatusParams(backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", lockIconVisible=" + this.lockIconVisible + ")";
    }
}
