/*
 * Replays GameReviewContentKt.ReviewMoves with a captured player, number, enabled and selected
 * flags, modifier and change flags. It uses the composer given to invoke and returns Unit. The
 * constructor and the call keep the same argument order.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.gamereview.review.model.GameReviewPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewMovesComposable implements Function2 {
    public final GameReviewPlayer player;
    public final int number;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    public final int changed;

    public ReviewMovesComposable(GameReviewPlayer player, int number, boolean enabled, Modifier modifier, boolean selected, int changed) {
        this.player = player;
        this.number = number;
        this.enabled = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // OR-ing 1 into the captured flags before a3_2.a means the low bit is always set in the
        // value passed in. For example, captured flags of 6 become 7 before the call.
        int updatedFlags = a3_2.a(this.changed | 1);
        GameReviewContentKt.ReviewMoves(this.player, this.number, this.enabled, this.modifier, this.selected, (Composer) $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
