/*
 * Gives layers the board geometry: whether it is flipped, the square size, and each square's left
 * and top position.
 */
package com.dorvolio.chessboard.v2;

import org.jetbrains.annotations.NotNull;

public interface ChessBoardViewContext {
    boolean isFlipped();
    
    float getSquareSize();
    
    float getSquareLeft(@NotNull final com.dorvolio.chessboard.Square square);
    
    float getSquareTop(@NotNull final com.dorvolio.chessboard.Square square);
}
