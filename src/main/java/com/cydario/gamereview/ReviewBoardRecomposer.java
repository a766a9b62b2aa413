/*
 * Captures the arguments of one ClassificationIcon call so the same call can be repeated later
 * with whatever Composer invoke receives; invoke ignores its second argument and returns Unit.
 */
package com.cydario.gamereview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvolio.compengine.Classification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts ClassificationIcon with the captured arguments on recomposition.
public final class ReviewBoardRecomposer implements Function2 {
    public final Classification board;
    public final int changedBits;
    public final Modifier modifier;
    public final float size;
    public final int flags;

    /**
     * The fourth constructor argument is stored in flags and the fifth in changedBits, so callers
     * must keep this order or the two masks are swapped.
     */
    public ReviewBoardRecomposer(Classification objectType, Modifier modifier, float f, int objectCodec, int context) {
        this.board = objectType;
        this.modifier = modifier;
        this.size = f;
        this.flags = objectCodec;
        this.changedBits = context;
    }

    @Override
    public final Object invoke(Object modifier2, Object flagsHelper) {
        // The stored flags get bit 1 set and pass through updateChangedFlags to become the changed
        // argument, while changedBits goes to the call unchanged as its last argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ClassificationIconKt.ClassificationIcon(this.board, this.modifier, this.size, (Composer) modifier2, i, this.changedBits);
        return Unit.INSTANCE;
    }
}
