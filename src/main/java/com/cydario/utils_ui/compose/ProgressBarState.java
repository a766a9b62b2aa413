/*
 * Immutable value describing a progress bar: start point, current progress, maximum and whether
 * the bar changes color on completion. It follows value-object rules: equality and hashCode cover
 * all four fields.
 */
package com.cydario.utils_ui.compose;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProgressBarState {
    private final float from;
    private final float progress;
    private final float maxProgress;
    private final boolean changeColorOnComplete;

    /**
     * Each set bit in defaults replaces one argument with its default. For defaults = 5 (bits 1
     * and 4), from becomes 0 and maxProgress becomes 1, while progress and changeColorOnComplete
     * are kept as passed.
     */
    public ProgressBarState(float from, float progress, float maxProgress, int defaults, boolean changeColorOnComplete) {
        if ((defaults & 1) != 0) {
            from = 0f;
        }

        if ((defaults & 2) != 0) {
            progress = 0f;
        }

        if ((defaults & 4) != 0) {
            maxProgress = 1f;
        }

        if ((defaults & 8) != 0) {
            changeColorOnComplete = false;
        }

        this.from = from;
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.changeColorOnComplete = changeColorOnComplete;
    }

    public final boolean getChangeColorOnComplete() {
        return this.changeColorOnComplete;
    }

    public final float getFrom() {
        return this.from;
    }

    public final float getMaxProgress() {
        return this.maxProgress;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ProgressBarState)) {
            return false;
        }

        // Float.compare is used for each float field, so NaN equals NaN and 0.0 differs from -0.0,
        // in line with Float.hashCode.
        if (Float.compare(this.from, ((ProgressBarState) other).from) != 0) {
            return false;
        }

        if (Float.compare(this.progress, ((ProgressBarState) other).progress) != 0) {
            return false;
        }

        if (Float.compare(this.maxProgress, ((ProgressBarState) other).maxProgress) != 0) {
            return false;
        }

        return this.changeColorOnComplete == ((ProgressBarState) other).changeColorOnComplete;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of from times 31, passes progress and then maxProgress with
        // multiplier 31 through p.t0_2.a, and adds the boolean's hash last.
        int result = Float.hashCode(this.from) * 31;
        int withProgress = p.t0_2.a(this.progress, result, 31);
        int withMaxProgress = p.t0_2.a(this.maxProgress, withProgress, 31);
        return Boolean.hashCode(this.changeColorOnComplete) + withMaxProgress;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ProgressBarState(from=" + this.from + ", progress=" + this.progress + ", maxProgress="
                + this.maxProgress + ", changeColorOnComplete=" + this.changeColorOnComplete + ")";
    }
}
