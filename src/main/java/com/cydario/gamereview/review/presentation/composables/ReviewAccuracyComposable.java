/*
 * Keeps a player, a modifier and flags so that an accuracy composable can be drawn again through
 * ScoreBarKt.recomposeAccuracy with whichever composer calls invoke.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.gamereview.review.model.GameReviewPlayer;

import kotlin.jvm.functions.Function2;

public final class ReviewAccuracyComposable implements Function2 {
    public final GameReviewPlayer player;
    public final Modifier modifier;
    public final int changed;

    public ReviewAccuracyComposable(GameReviewPlayer player, Modifier modifier, int changed) {
        this.player = player;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Flags lead and the player comes last, the reverse of the constructor order. The second
        // invoke argument is not forwarded.
        return ScoreBarKt.recomposeAccuracy(this.changed, (Composer) $composer, this.modifier, this.player);
    }
}
