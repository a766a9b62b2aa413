/*
 * Receives piece animation events from the board, each naming the square involved. The slide and
 * step events also carry x and y positions and a destination square that may be null, while a swap
 * names both squares.
 */
package com.dorvolio.chessboard.v2;

import com.dorvolio.chessboard.Square;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnimationListener {
    void onSquareHighlighted(@NotNull final Square square);
    
    void onPieceLifted(@NotNull final Square square);
    
    void onPieceSwapped(@NotNull final Square sourceSquare, @NotNull final Square destSquare);
    
    void onPieceSlide(@NotNull final Square source, @Nullable final Square destination, final float x, final float y);
    
    void onAnimationStep(@NotNull final Square square, @Nullable final Square destSquare, final float x, final float y);
}
