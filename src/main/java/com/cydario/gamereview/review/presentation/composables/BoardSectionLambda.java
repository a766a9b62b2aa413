/*
 * Captures everything one selectable move item needs and, when invoked with a composer, forwards
 * it to ReviewComposablesKt.moveItemChanged, returning that result. The captured change flags are
 * passed through unchanged, while the flags argument given to invoke is read and then dropped.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dorvolio.chessboard.history.PositionAndMove;
import com.dorvolio.compengine.Classification;
import com.cydario.avatar.model.InGameBoardPiecesTheme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoardSectionLambda implements Function2 {
    public final BoardLayoutSpec $boardSpec;
    public final Classification $classification;
    public final int $$changed$iv;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final InGameBoardPiecesTheme $piecesTheme;
    public final boolean $selected;
    public final PositionAndMove $this_moveItemChanged;

    /**
     * Values are stored as given; the PositionAndMove goes into $this_moveItemChanged, which
     * moveItemChanged later receives as its position argument.
     */
    public BoardSectionLambda(boolean selected, BoardLayoutSpec boardSpec, Classification classification, PositionAndMove positionAndMove, InGameBoardPiecesTheme piecesTheme, Function0 onClick, Modifier modifier, int changed) {
        this.$selected = selected;
        this.$boardSpec = boardSpec;
        this.$classification = classification;
        this.$this_moveItemChanged = positionAndMove;
        this.$piecesTheme = piecesTheme;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed$iv = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The argument order here differs from the constructor's: flags and composer come first,
        // then modifier, position, classification, theme, board spec and click handler, with the
        // selected flag last.
        return ReviewComposablesKt.moveItemChanged(this.$$changed$iv, composer, this.$modifier, this.$this_moveItemChanged, this.$classification, this.$piecesTheme, this.$boardSpec, this.$onClick, this.$selected);
    }
}
