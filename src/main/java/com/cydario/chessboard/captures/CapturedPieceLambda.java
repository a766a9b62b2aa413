/*
 * Holds a captured piece, its modifier and two int flag words, and forwards them to
 * CapturedPiecesRowKt.renderPieceRow when invoked as a two-argument function, returning whatever
 * that call returns.
 */
package com.cydario.chessboard.captures;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.BoardPiece;

import kotlin.jvm.functions.Function2;

public final class CapturedPieceLambda implements Function2 {
    public final BoardPiece piece;
    public final int changed;
    public final Modifier modifier;
    public final int defaults;

    public CapturedPieceLambda(BoardPiece piece, int changed, Modifier modifier, int defaults) {
        this.piece = piece;
        this.changed = changed;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The second argument is ignored, and changed is passed as stored, with no bit 1 ORed in
        // as the other wrappers here do.
        return CapturedPiecesRowKt.renderPieceRow(this.changed, this.defaults, (Composer) composer, this.modifier, this.piece);
    }
}
