/*
 * Captures the thirteen constructor arguments of a ChessboardPanelKt.ChessboardPanel call so the
 * panel can be recomposed from the same values. They include five h1.g_2 and two ComposeFunction3
 * slots, a Function0, two Strings, a boolean, a Modifier and a flag int. invoke casts its first
 * argument to Composer and forwards the fields in constructor order, followed by the adjusted
 * flag.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import fi.ComposeFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes the chessboard panel layers with the captured arguments. */
public final class PieceLayerUpdater implements Function2 {
    public final ComposeFunction3 file;
    public final h1.g_2 hintsLayer;
    public final ComposeFunction3 rank;
    public final h1.g_2 boardAnimationLayer;
    public final int changedFlags;
    public final boolean coordinatesEnabled;
    public final Modifier modifier;
    public final h1.g_2 overlayLayer;
    public final h1.g_2 pieceLayer;
    public final h1.g_2 pieceLayer2;
    public final Function0 pieceLayer3;
    /**
     * The first of the two Strings, forwarded as the eleventh argument of ChessboardPanel.
     */
    public final String pieceLayer4;
    public final String pieceLayer5;

    /**
     * The five h1.g_2 parameters share one type, so swapping any two still compiles. Each one's
     * position here must match the position it takes in the ChessboardPanel call.
     */
    public PieceLayerUpdater(Modifier modifier, boolean coordinatesEnabled, Function0 pieceLayer3,
            ComposeFunction3 file, h1.g_2 pieceLayer, h1.g_2 pieceLayer2,
            h1.g_2 boardAnimationLayer, ComposeFunction3 rank,
            h1.g_2 overlayLayer, h1.g_2 hintsLayer,
            String pieceLayer4, String pieceLayer5, int changedFlags) {
        this.modifier = modifier;
        this.coordinatesEnabled = coordinatesEnabled;
        this.pieceLayer3 = pieceLayer3;
        this.file = file;
        this.pieceLayer = pieceLayer;
        this.pieceLayer2 = pieceLayer2;
        this.boardAnimationLayer = boardAnimationLayer;
        this.rank = rank;
        this.overlayLayer = overlayLayer;
        this.hintsLayer = hintsLayer;
        this.pieceLayer4 = pieceLayer4;
        this.pieceLayer5 = pieceLayer5;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 0 is set before a3_2.a, so a stored 4 becomes 5 and a stored 5 stays 5.
        int changed = a3_2.a(this.changedFlags | 1);
        ChessboardPanelKt.ChessboardPanel(this.modifier, this.coordinatesEnabled, this.pieceLayer3, this.file,
                this.pieceLayer, this.pieceLayer2, this.boardAnimationLayer, this.rank, this.overlayLayer,
                this.hintsLayer, this.pieceLayer4, this.pieceLayer5, composer, changed);
        return Unit.INSTANCE;
    }
}
