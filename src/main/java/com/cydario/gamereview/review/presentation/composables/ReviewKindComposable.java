/*
 * Serves two replay cases chosen by the type field. Type 0 holds an h1.g_2 slot and replays it
 * through ReviewBoardContentHost.recomposeSlot. Type 1 holds a modifier and draws
 * RewardsComposablesKt.RewardsContent. Each constructor sets type and stores its object in
 * content, so the cast in invoke matches what was stored.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.rewards.presentation.RewardsComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewKindComposable implements Function2 {
    /**
     * Set only by the constructors: 1 for the modifier form and 0 for the slot form.
     */
    public final int type;
    public final int number;
    public final Object content;

    public ReviewKindComposable(int number, int changed, Modifier modifier) {
        this.type = 1;
        this.number = number;
        this.content = modifier;
    }

    public ReviewKindComposable(int number, h1.g_2 slot) {
        this.type = 0;
        this.content = slot;
        this.number = number;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Any type other than 0 takes the default path, which casts content to Modifier; only the
        // three-argument constructor stores a Modifier there.
        switch (this.type) {
            case 0:
                h1.g_2 slot = (h1.g_2) this.content;
                return ReviewBoardContentHost.recomposeSlot(this.number, (Composer) $composer, slot);
            default:
                Modifier modifier = (Modifier) this.content;
                int updatedFlags = a3_2.a(1);
                // number is passed first and the modifier last, with flags from a3_2.a(1).
                RewardsComposablesKt.RewardsContent(this.number, updatedFlags, (Composer) $composer, modifier);
                return Unit.INSTANCE;
        }
    }
}
