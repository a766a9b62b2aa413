/*
 * Replays a progress-bar composable by handing the stored progress, flip setting, modifier and
 * flags, with the received composer, to ScoreBarKt.recomposeProgressBar; invoke returns that
 * call's result.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProgressBarComposable implements Function2 {
    public final float progress;
    public final boolean flipped;
    public final Modifier modifier;
    public final int changed;

    public ProgressBarComposable(float progress, boolean flipped, Modifier modifier, int changed) {
        this.progress = progress;
        this.flipped = flipped;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The argument order differs from the constructor: progress and flags come first, then
        // composer and modifier, and the flip setting comes last.
        return ScoreBarKt.recomposeProgressBar(this.progress, this.changed, (Composer) $composer, this.modifier, this.flipped);
    }
}
