/*
 * Captures the arguments of a move-detail composable call so the call can be replayed. invoke
 * hands the stored value, flags, modifier and detail, with the composer it receives, to
 * GameReviewContentKt.recomposeMoveDetail and returns that call's result.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dorvolio.entities.MoveDetail;

import kotlin.jvm.functions.Function2;

public final class MoveDetailComposable implements Function2 {
    public final int value;
    public final MoveDetail detail;
    public final Modifier modifier;
    public final int changed;

    public MoveDetailComposable(int value, MoveDetail detail, Modifier modifier, int changed) {
        this.value = value;
        this.detail = detail;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The second invoke argument is not read; the flags forwarded are the ones stored at
        // construction.
        return GameReviewContentKt.recomposeMoveDetail(this.value, this.changed, (Composer) $composer, this.modifier, this.detail);
    }
}
