/*
 * Runs CapturedPiecesView.Content again with the piece list, selected piece, theme and modifier it
 * was built with. It takes the Composer from invoke's first argument and ignores the second.
 */
package com.cydario.chessboard.captures;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.InGameBoardPiecesTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CapturesContentLambda implements Function2 {
    public final CapturedPieces pieceList;
    /**
     * This field has the same CapturedPieces type as pieceList, and both go to Content in
     * constructor order, list first, so swapping them would not fail to compile.
     */
    public final CapturedPieces selectedPiece;
    public final InGameBoardPiecesTheme theme;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public CapturesContentLambda(CapturedPieces pieceList, CapturedPieces selectedPiece, InGameBoardPiecesTheme theme, Modifier modifier, int changed, int defaults) {
        this.pieceList = pieceList;
        this.selectedPiece = selectedPiece;
        this.theme = theme;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // changed gets bit 1 set before a3_2.a, and invoke always returns Unit.a.
        CapturedPiecesView.Content(this.pieceList, this.selectedPiece, this.theme, this.modifier, (Composer) composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.a;
    }
}
