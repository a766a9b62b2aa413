/*
 * A Function2 that stores two pieces, two selection callbacks, a modifier and an int. On invoke it
 * calls SideSelectionKt.SideSelection with these and with the first argument cast to
 * androidx.compose.runtime.n_2.
 */
package com.cydario.chessboard.player;

import com.cydario.avatar.model.BoardPiece;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SideSelectionComposeLambda implements Function2 {
    public final int $changed;
    public final Function0 $onSelectBlack;
    public final Function0 $onSelectWhite;
    public final androidx.compose.ui.d_2 $modifier;
    public final BoardPiece blackPiece;
    public final BoardPiece whitePiece;

    /**
     * The constructor takes white before black and the callbacks before the modifier, but invoke
     * reorders these values for the call.
     */
    public SideSelectionComposeLambda(BoardPiece whitePiece, BoardPiece blackPiece, Function0 onSelectWhite, Function0 onSelectBlack, androidx.compose.ui.d_2 modifier, int changed) {
        this.whitePiece = whitePiece;
        this.blackPiece = blackPiece;
        this.$onSelectWhite = onSelectWhite;
        this.$onSelectBlack = onSelectBlack;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored int goes first and the composer third. The second invoke argument is cast and
        // dereferenced but never passed on, and SideSelection's result is returned unchanged.
        return SideSelectionKt.SideSelection(this.$changed, composer, this.$modifier, this.whitePiece, this.blackPiece, this.$onSelectWhite, this.$onSelectBlack);
    }
}
