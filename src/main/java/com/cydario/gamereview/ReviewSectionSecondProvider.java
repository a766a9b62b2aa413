/*
 * Function2 that passes its captured index, flags, modifier and board, plus the Composer given as
 * first argument, to ClassificationRowKt.updateLabelOnlyRow and returns its result.
 */
package com.cydario.gamereview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dorvolio.compengine.Classification;

import kotlin.jvm.functions.Function2;

public final class ReviewSectionSecondProvider implements Function2 {
    public final Classification board;
    public final Modifier modifier;
    public final int moveIndex;
    public final int flags;

    /**
     * Constructor order (index, flags, modifier, board) differs from the field order, so callers
     * must follow the parameters.
     */
    public ReviewSectionSecondProvider(int arr, int state, Modifier modifier2, Classification board) {
        this.board = board;
        this.modifier = modifier2;
        this.moveIndex = arr;
        this.flags = state;
    }

    @Override
    public final Object invoke(Object obj2, Object obj3) {
        return ClassificationRowKt.updateLabelOnlyRow(this.moveIndex, this.flags, (Composer) obj2, this.modifier, this.board);
    }
}
