/*
 * Holds a score, two players, a flip setting and a modifier, and on invoke draws them again
 * through ScoreBarKt.PlayersSummary with the composer passed in. The first invoke argument is cast
 * to Composer, so callers must pass a Composer there. The second argument is not read, and invoke
 * always returns Unit.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.dorvolio.entities.Score;
import com.cydario.gamereview.review.model.GameReviewPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayersSummaryComposable implements Function2 {
    public final Score score;
    public final GameReviewPlayer firstPlayer;
    public final GameReviewPlayer secondPlayer;
    public final boolean flipped;
    public final Modifier modifier;

    public PlayersSummaryComposable(Score score, GameReviewPlayer firstPlayer, GameReviewPlayer secondPlayer, boolean flipped, Modifier modifier, int changed) {
        this.score = score;
        this.firstPlayer = firstPlayer;
        this.secondPlayer = secondPlayer;
        this.flipped = flipped;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The flags passed on are the result of a3_2.a(1), and the same argument is used on every
        // call.
        int updatedFlags = a3_2.a(1);
        ScoreBarKt.PlayersSummary(this.score, this.firstPlayer, this.secondPlayer, this.flipped, this.modifier, (Composer) $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
