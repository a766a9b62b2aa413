/*
 * Captures the variant, flip state, modifier, square and selection callback, and when Compose
 * invokes it, calls BoardView2.drawBoard with them and returns Unit.
 */
package com.cydario.chessboard.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvolio.chessboard.Square;
import com.dorvolio.chessboard.variants.GenericVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that redraws the board view.
public final class BoardMoveLambda implements Function2 {
    public final Modifier modifier;
    public final boolean flipped;
    public final Function1 onSquareSelected;
    public final Square square;
    public final GenericVariant variant;

    public BoardMoveLambda(GenericVariant variant, boolean flipped, Modifier modifier, Square square, Function1 onSquareSelected, int changed) {
        this.variant = variant;
        this.flipped = flipped;
        this.modifier = modifier;
        this.square = square;
        this.onSquareSelected = onSquareSelected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags always come from the constant 1; the constructor's changed argument is not kept,
        // so it has no effect here.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The captured square and onSquareSelected are handed to drawBoard together.
        BoardView2.drawBoard(this.variant, this.flipped, this.modifier, this.square, this.onSquareSelected, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
