/*
 * Redraws a star on one board square. The overlay metrics, the square, a starred-by-default flag
 * and change flags are captured, and invoke calls drawStarOnSquare with them and the Composer,
 * then returns Unit.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.dorvolio.chessboard.Square;
import com.cydario.chessboard.compose.overlay.OverlayMetrics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChessboardOverlayLambda implements Function2 {
    public final OverlayMetrics overlay;
    public final Square square;
    public final boolean starredByDefault;
    public final int changed;

    public ChessboardOverlayLambda(OverlayMetrics overlay, Square square, boolean starredByDefault, int changed) {
        this.overlay = overlay;
        this.square = square;
        this.starredByDefault = starredByDefault;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is ORed into the stored flags before a3_2.a. With changed 4 the argument becomes
        // 5; with changed 5 it stays 5.
        int flags = a3_2.a(this.changed | 1);
        StarOverlayKt.drawStarOnSquare(this.overlay, this.square, this.starredByDefault, composer, flags);
        return Unit.INSTANCE;
    }
}
