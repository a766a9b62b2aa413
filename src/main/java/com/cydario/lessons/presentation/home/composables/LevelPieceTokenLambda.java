/*
 * Replays a LevelToken call. The piece, its index, its token status and a modifier are fixed at
 * construction, and each invoke renders LevelToken with them and the supplied Composer, then
 * returns Unit.
 */
package com.cydario.lessons.presentation.home.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.lessons.presentation.home.LessonLevelTokenStatus;
import com.cydario.utils.user.LevelPiece;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LevelPieceTokenLambda implements Function2 {
    public final LevelPiece piece;
    /**
     * Passed through unchanged as LevelToken's second argument, with no range check here.
     */
    public final int index;
    public final LessonLevelTokenStatus status;
    public final androidx.compose.ui.d_2 modifier;

    public LevelPieceTokenLambda(LevelPiece piece, int index, LessonLevelTokenStatus status, androidx.compose.ui.d_2 modifier, int changed) {
        this.piece = piece;
        this.index = index;
        this.status = status;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags are rebuilt from a3_2.a(1) on every invoke rather than taken from changedArg.
        int flags = a3_2.a(1);
        LevelTokenKt.LevelToken(piece, index, status, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
