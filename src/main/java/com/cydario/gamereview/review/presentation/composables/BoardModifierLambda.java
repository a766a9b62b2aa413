/*
 * Defers drawing one move row until Compose calls it. The constructor captures the classification,
 * index, count, modifier and change flags, and invoke forwards them with the supplied composer to
 * GameReviewMovesRowKt.MoveRowContent, returning that call's result.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dorvolio.compengine.Classification;

import kotlin.jvm.functions.Function2;

public final class BoardModifierLambda implements Function2 {
    public final Classification $classification;
    public final int $count;
    public final Modifier $modifier;
    public final int $$changed$iv$iv;
    public final int $index;

    public BoardModifierLambda(Classification classification, int index, int changed, Modifier modifier, int count) {
        this.$classification = classification;
        this.$index = index;
        this.$$changed$iv$iv = changed;
        this.$modifier = modifier;
        this.$count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return GameReviewMovesRowKt.MoveRowContent(this.$index, this.$$changed$iv$iv, this.$count, composer, this.$modifier, this.$classification);
    }
}
