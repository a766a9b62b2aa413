/*
 * Defers a BoardPieceImageKt.BoardPieceImage call for one BoardPiece until invoked with a Composer
 * and a change mask; it returns Unit.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.BoardPiece;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardPieceLambda implements Function2 {
    public final BoardPiece piece;
    public final Modifier modifier;
    public final Function1 onClick;
    public final int flags;
    /**
     * Passed to BoardPieceImage as its last argument exactly as given, without the bit-0 update
     * applied to flags.
     */
    public final int extraFlags;

    public BoardPieceLambda(BoardPiece boardPiece, Modifier modifier, Function1 onClick, int flags, int extraFlags) {
        this.piece = boardPiece;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set before updateChangedFlags, so flags 2 reaches the callee as
        // updateChangedFlags(3).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BoardPieceImageKt.BoardPieceImage(this.piece, this.modifier, this.onClick, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
