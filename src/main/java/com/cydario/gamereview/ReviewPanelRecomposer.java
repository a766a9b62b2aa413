/*
 * Captures the board, modifier, index, display mode and two int masks of one ClassificationRow
 * call and replays them with the Composer passed to invoke; the second invoke argument is unused
 * and the result is Unit.
 */
package com.cydario.gamereview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvolio.compengine.Classification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts ClassificationRow with the captured arguments on recomposition.
public final class ReviewPanelRecomposer implements Function2 {
    public final Classification board;
    public final int changedBits2;
    public final Modifier modifier;
    public final ClassificationDisplayMode move;
    public final int moveIndex;
    public final int changedBits;

    /**
     * The fifth argument lands in changedBits and the sixth in changedBits2, so the positions fix
     * which mask is adjusted and which is forwarded as is.
     */
    public ReviewPanelRecomposer(Classification context, Modifier modifier, int moveIndex, ClassificationDisplayMode context2, int sharedPool, int p) {
        this.board = context;
        this.modifier = modifier;
        this.moveIndex = moveIndex;
        this.move = context2;
        this.changedBits = sharedPool;
        this.changedBits2 = p;
    }

    @Override
    public final Object invoke(Object modifier2, Object flagsHelper) {
        // Only changedBits gets bit 1 set and goes through updateChangedFlags; changedBits2
        // reaches ClassificationRow unchanged as its last argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ClassificationRowKt.ClassificationRow(this.board, this.modifier, this.moveIndex, this.move, (Composer) modifier2, i, this.changedBits2);
        return Unit.INSTANCE;
    }
}
