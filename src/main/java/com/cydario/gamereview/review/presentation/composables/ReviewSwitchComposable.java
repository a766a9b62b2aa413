/*
 * Replays one of two composable calls chosen by type, using first and second as that call's
 * arguments. Type 0 draws player info through GameReviewContentKt.recomposePlayerInfo, and any
 * other type passes the values to o0.v_2.c.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.gamereview.review.model.GameReviewPlayer;

import kotlin.jvm.functions.Function2;

public final class ReviewSwitchComposable implements Function2 {
    public final int type;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * changed comes first in this constructor, before type and the two objects.
     */
    public ReviewSwitchComposable(int changed, int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.type) {
            case 0:
                GameReviewPlayer player = (GameReviewPlayer) this.first;
                Modifier modifier = (Modifier) this.second;
                return GameReviewContentKt.recomposePlayerInfo(this.changed, (Composer) $composer, modifier, player);
            default:
                m0.g_2 firstValue = (m0.g_2) this.first;
                m0.c_2 secondValue = (m0.c_2) this.second;
                // The two values are passed in reverse order, with second before first.
                return o0.v_2.c(this.changed, (Composer) $composer, secondValue, firstValue);
        }
    }
}
