/*
 * Function2 that forwards its captured index, flags, modifier and board, with the Composer given
 * as first argument, to ClassificationRowKt.updateIconNumberRow and returns that call's result.
 */
package com.cydario.gamereview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dorvolio.compengine.Classification;

import kotlin.jvm.functions.Function2;

public final class ReviewSectionFirstProvider implements Function2 {
    public final Classification board;
    public final Modifier modifier;
    public final int moveIndex;
    public final int flags;

    /**
     * Arguments arrive as (index, flags, modifier, board), while the row function takes index and
     * flags first and the composer third.
     */
    public ReviewSectionFirstProvider(int arr, int state, Modifier modifier2, Classification board) {
        this.board = board;
        this.modifier = modifier2;
        this.moveIndex = arr;
        this.flags = state;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        return ClassificationRowKt.updateIconNumberRow(this.moveIndex, this.flags, composer, this.modifier, this.board);
    }
}
