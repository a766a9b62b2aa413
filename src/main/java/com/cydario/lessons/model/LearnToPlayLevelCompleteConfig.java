/*
 * Immutable value holding an animation identifier for the level-complete screen, with equality
 * based only on that value.
 */
package com.cydario.lessons.model;

import com.cydario.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LearnToPlayLevelCompleteConfig {
    private final int animation;

    public LearnToPlayLevelCompleteConfig(int animation) {
        this.animation = animation;
    }

    public final int getAnimation() {
        return this.animation;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof LearnToPlayLevelCompleteConfig) {
                LearnToPlayLevelCompleteConfig other = (LearnToPlayLevelCompleteConfig) obj;
                return this.animation == other.animation;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The resource constant is fixed, so it only offsets the hash; two configs with the same
        // animation hash alike, which keeps this consistent with equals.
        return Integer.hashCode(this.animation) + (Integer.hashCode(R.string.great_job_e) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        // The title in the text is a fixed number rather than a field, so only the animation
        // varies between configs.
        return "LearnToPlayLevelCompleteConfig(title=2131952233, animation=" + this.animation + ")";
    }
}
