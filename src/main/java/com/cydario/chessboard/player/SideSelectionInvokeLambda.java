/*
 * The composable body of the side-selection dialog. If composer.p returns true, it obtains two
 * callbacks bound to the fragment, a ChessLazyProvider with id 0 for white and a
 * SideSelectionActionLambda with id 0 for black, and passes them with the stored pieces to
 * SideSelectionKt.SideSelectionNoModifier. Otherwise it only calls composer.E.
 */
package com.cydario.chessboard.player;

import com.cydario.avatar.model.BoardPiece;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SideSelectionInvokeLambda implements Function2 {
    public final BoardPiece blackPiece;
    public final SideSelectionDialogFragment fragment;
    public final BoardPiece whitePiece;

    public SideSelectionInvokeLambda(BoardPiece whitePiece, BoardPiece blackPiece, SideSelectionDialogFragment fragment) {
        this.whitePiece = whitePiece;
        this.blackPiece = blackPiece;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Function0 onSelectWhite;
        Function0 onSelectBlack;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // composer.p receives two values derived from the flags: the low bit, and whether the low
        // two bits differ from 2. For example, changed 2 gives 0 and false, and changed 3 gives 1
        // and true.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            SideSelectionDialogFragment sideSelectionDialogFragment = this.fragment;
            // Callbacks are remembered and rebuilt only when the fragment instance changes.
            boolean fragmentChanged = composer.z(sideSelectionDialogFragment);
            Object rememberedWhite = composer.x();
            // A new ChessLazyProvider is built and handed to composer.q only when composer.z
            // returns true for the fragment or composer.x returns the value of a_2.a(). Otherwise
            // the object from composer.x is reused as the white callback.
            if (fragmentChanged || rememberedWhite == androidx.compose.runtime.n_2.a_2.a()) {
                rememberedWhite = new ChessLazyProvider(0, sideSelectionDialogFragment);
                composer.q(rememberedWhite);
            }
            onSelectWhite = (Function0) rememberedWhite;
            // The same check runs again for the black callback. Its SideSelectionActionLambda with
            // id 0 calls selectBlack on this fragment when invoked.
            boolean fragmentChangedAgain = composer.z(sideSelectionDialogFragment);
            Object rememberedBlack = composer.x();
            if (fragmentChangedAgain || rememberedBlack == androidx.compose.runtime.n_2.a_2.a()) {
                rememberedBlack = new SideSelectionActionLambda(0, sideSelectionDialogFragment);
                composer.q(rememberedBlack);
            }
            onSelectBlack = (Function0) rememberedBlack;
            SideSelectionKt.SideSelectionNoModifier(this.whitePiece, this.blackPiece, onSelectWhite, onSelectBlack, composer);
        } else {
            composer.E();
        }
        // Unit is returned on both branches, whatever the composer reported.
        return Unit.INSTANCE;
    }
}
