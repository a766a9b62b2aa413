package com.dorvolio.chessboard.v2;

import org.jetbrains.annotations.NotNull;

public interface ChessBoardContextAware {
    /**
     * Supplies the view's square size, square centres and flip state.
     */
    void setChessBoardViewContext(@NotNull final ChessBoardViewContext context);

    /**
     * The size in pixels of a layer placed on one square of the board.
     */
    interface ChessBoardViewLayout {
        int getWidth();

        int getHeight();
    }
}
