/*
 * Describes what a board view layer exposes for drawing: its canvas layer, theme, board size and
 * coordinate offset, a required painter and an optional overlay painter, an optional highlight
 * board, the piece scale, the draw style and whether editing is allowed.
 */
package com.dorvolio.chessboard.view.viewlayers;

import com.dorvolio.chessboard.Board;
import com.dorvolio.chessboard.v2.ChessBoardTheme;
import com.dorvolio.chessboard.view.BoardDrawStyle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewLayer {
    @NotNull com.dorvolio.chessboard.view.painters.canvaslayers.CanvasLayer getCanvasLayer();
    @NotNull ChessBoardTheme getBoardState();
    int getBoardSize();
    int getCoordinatesOffset();
    @NotNull com.dorvolio.chessboard.view.painters.Painter getPainter();
    @Nullable com.dorvolio.chessboard.view.painters.Painter getOverlayPainter();
    @Nullable Board getHighlight();
    float getPieceScale();
    @NotNull BoardDrawStyle getDrawStyle();
    boolean isEditable();
}
