/*
 * Captures a modifier, three fi.n_2 content functions, one h1.g_2 slot and change flags. It
 * replays them by calling ReviewBoardContentHost.recomposeHeaderActions with the composer passed
 * to invoke. The three content functions are forwarded in the same order they were given to the
 * constructor.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ReviewHeaderActionsComposable implements Function2 {
    public final Modifier modifier;
    public final fi.n_2 firstContent;
    public final fi.n_2 secondContent;
    public final fi.n_2 thirdContent;
    public final h1.g_2 slot;
    public final int changed;

    public ReviewHeaderActionsComposable(Modifier modifier, fi.n_2 firstContent, fi.n_2 secondContent, fi.n_2 thirdContent, h1.g_2 slot, int changed) {
        this.modifier = modifier;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.slot = slot;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Flags and composer lead, followed by the modifier and the three contents, with the slot
        // last. The second invoke argument is not used.
        return ReviewBoardContentHost.recomposeHeaderActions(this.changed, (Composer) $composer, this.modifier, this.firstContent, this.secondContent, this.thirdContent, this.slot);
    }
}
