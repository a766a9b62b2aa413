/*
 * Receives the stages of dragging a piece. Start and move carry the origin, a target that may be
 * null, and x and y, while cancel names only the origin and end names only the target.
 */
package com.dorvolio.chessboard.v2;

import com.dorvolio.chessboard.Square;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DragListener {

    void onDragStart(@NotNull final Square from, @Nullable final Square to, final float x, final float y);
    
    void onDragMove(@NotNull final Square from, @Nullable final Square to, final float x, final float y);
    
    void onDragCancel(@NotNull final Square from);
    
    void onDragEnd(@NotNull final Square to);
    
    void onPieceSwap(@NotNull final Square from, @NotNull final Square to);

}
