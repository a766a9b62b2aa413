/*
 * Captures a variant, a ChessboardThemeSource, a modifier, one boolean and a flag int. On invoke
 * it passes them to BoardRenderer.renderBoardWithThemeLoader, then returns Unit.
 */
package com.cydario.chessboard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.dorvolio.chessboard.variants.GenericVariant;
import com.cydario.chessboard.theme.ChessboardThemeSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the themed board with the captured arguments. */
public final class BoardThemeUpdater implements Function2 {
    public final int flags;
    public final boolean interactive;
    public final Modifier modifier;
    public final ChessboardThemeSource theme;
    public final GenericVariant variant;

    public BoardThemeUpdater(GenericVariant variant, ChessboardThemeSource theme, Modifier modifier,
            boolean interactive, int flags) {
        this.variant = variant;
        this.theme = theme;
        this.modifier = modifier;
        this.interactive = interactive;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a Composer throws ClassCastException.
        Composer composer = (Composer) p1;
        // Bit 0 of flags is forced on before a3_2.a, so 8 becomes 9 and 9 stays 9. The stored
        // field itself is final and stays unchanged.
        int changed = a3_2.a(this.flags | 1);
        BoardRenderer.renderBoardWithThemeLoader(this.variant, this.theme, this.modifier,
                this.interactive, composer, changed);
        return Unit.INSTANCE;
    }
}
