/*
 * Defines the single drawing call for board painters; each receives the canvas, the orientation,
 * the square size, a scale factor, an optional board and the theme.
 */
package com.dorvolio.chessboard.view.painters;

import android.graphics.Canvas;

import com.dorvolio.chessboard.Board;
import com.dorvolio.chessboard.v2.ChessBoardTheme;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Painter {
    void draw(
        @NotNull Canvas canvas,
        boolean boardFlipped,
        float squareSize,
        float scale,
        @Nullable Board piecesPov,
        @NotNull ChessBoardTheme theme
    );
}
