/*
 * Composable callback that redraws a piece set preview from a captured chessboard theme, a list of
 * piece types, a piece color and a modifier.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvolio.entities.PieceColor;
import com.cydario.avatar.model.ChessboardTheme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChessboardThemeUpdater implements Function2 {
    public final ChessboardTheme $theme;
    public final List $pieceTypes;
    public final PieceColor $color;
    public final Modifier $this_updateChessboardTheme;

    /**
     * The list is stored as given; invoke passes it to the preview in second position, after the
     * theme.
     */
    public ChessboardThemeUpdater(ChessboardTheme chessboardTheme, List list, PieceColor color, Modifier modifier, int changed) {
        this.$theme = chessboardTheme;
        this.$pieceTypes = list;
        this.$color = color;
        this.$this_updateChessboardTheme = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags argument is the constant 1 passed through updateChangedFlags, whatever flags
        // the constructor received.
        PieceSetPreviewKt.PieceSetPreview(this.$theme, this.$pieceTypes, this.$color, this.$this_updateChessboardTheme, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
