/*
 * Holds one square's piece, highlight map, selection callback, interactivity flag and modifier.
 * When Compose invokes it, it calls BoardView2.square with them and returns that call's own result
 * rather than Unit.
 */
package com.cydario.chessboard.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dorvolio.chessboard.Piece;
import com.dorvolio.chessboard.Square;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that redraws a single board square.
public final class BoardInputLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final Piece piece;
    public final Function1 onSquareSelected;
    public final Square square;
    public final boolean interactive;
    public final Map highlights;

    public BoardInputLambda(Square square, Piece piece, boolean interactive, Function1 onSquareSelected, Map highlights, Modifier modifier, int changed) {
        this.square = square;
        this.piece = piece;
        this.interactive = interactive;
        this.onSquareSelected = onSquareSelected;
        this.highlights = highlights;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changed value is passed as is, with no updateChangedFlags step, unlike most
        // sibling lambdas. The arguments are also in a different order from the constructor, so
        // keep them in step if either signature changes.
        return BoardView2.square(this.changed, composer, this.modifier, this.piece, this.square, this.highlights, this.onSquareSelected, this.interactive);
    }
}
