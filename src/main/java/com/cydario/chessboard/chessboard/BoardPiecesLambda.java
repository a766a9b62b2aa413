/*
 * Holds a size, a piece list, a side, a theme, a click callback and a modifier, and forwards them
 * to ChessboardLayerKt.chessboardPieces when invoked with a Composer.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dorvolio.entities.Color2;
import com.cydario.avatar.model.InGameBoardPiecesTheme;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardPiecesLambda implements Function2 {
    public final float size;
    public final List pieces;
    public final Color2 side;
    public final InGameBoardPiecesTheme theme;
    public final Function1 onPieceClick;
    public final Modifier modifier;
    public final int changed;

    public BoardPiecesLambda(float size, List pieces, Color2 side, InGameBoardPiecesTheme theme, Function1 onPieceClick, Modifier modifier, int changed) {
        this.size = size;
        this.pieces = pieces;
        this.side = side;
        this.theme = theme;
        this.onPieceClick = onPieceClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The call order differs from the field order: size, changed, composer, modifier, side,
        // theme, pieces, callback. changed is passed without bit 1 set, and the callee's result is
        // returned.
        return ChessboardLayerKt.chessboardPieces(this.size, this.changed, (Composer) composer, this.modifier, this.side, this.theme, this.pieces, this.onPieceClick);
    }
}
