/*
 * Extends Painter with a second drawing call, drawLayer, which takes the same canvas, orientation,
 * size, optional board and theme as draw, minus the scale, plus a LayerFilter whose matches method
 * tests a Square. Implementers must provide both draw and drawLayer.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers;

import android.graphics.Canvas;

import com.dorvolio.chessboard.Board;
import com.dorvolio.chessboard.Square;
import com.dorvolio.chessboard.v2.ChessBoardTheme;
import com.dorvolio.chessboard.view.painters.Painter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CanvasLayer extends Painter {
    void drawLayer(
        @NotNull Canvas canvas,
        boolean flipped,
        float size,
        @Nullable Board piecePov,
        @NotNull ChessBoardTheme state,
        @NotNull com.dorvolio.chessboard.view.painters.canvaslayers.CanvasLayer.LayerFilter filter
    );

    public static interface LayerFilter {
        public boolean matches(@NotNull Square square);
    }
}
