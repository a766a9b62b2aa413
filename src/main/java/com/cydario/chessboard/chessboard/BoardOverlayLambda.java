/*
 * Runs ChessboardLayouts.ChessboardPortraitLayout again with the modifier and the top, center and
 * bottom slots stored at construction.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoardOverlayLambda implements Function2 {
    public final Modifier modifier;
    public final fi.n_2 top;
    public final fi.n_2 center;
    public final fi.n_2 bottom;
    public final int changed;

    public BoardOverlayLambda(Modifier modifier, fi.n_2 top, fi.n_2 center, fi.n_2 bottom, int changed) {
        this.modifier = modifier;
        this.top = top;
        this.center = center;
        this.bottom = bottom;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // There is no defaults word; only changed is forwarded, with bit 1 ORed in before a3_2.a,
        // and invoke returns Unit.INSTANCE.
        ChessboardLayouts.ChessboardPortraitLayout(this.modifier, this.top, this.center, this.bottom, (Composer) composer, a3_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
