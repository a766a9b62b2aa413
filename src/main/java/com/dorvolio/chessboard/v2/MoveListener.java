/*
 * Receives the board's move events. Every event except reset also passes the GenericVariant
 * involved, so a listener can inspect the position without holding its own reference. Selecting a
 * square and adding a piece describe the user's action with a MoveGesture.
 */
package com.dorvolio.chessboard.v2;

import com.dorvolio.chessboard.Move2;
import com.dorvolio.chessboard.RawMovePromotion;
import com.dorvolio.chessboard.Square;
import com.dorvolio.chessboard.variants.GenericVariant;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface MoveListener {
    void onReset();
    
    /**
     * preMoves holds the promotion moves to choose from.
     */
    void onMovesLoaded(@NotNull final ArrayList<RawMovePromotion> preMoves, @NotNull final GenericVariant<?> preVariant);
    
    void onSquareSelected(@NotNull final MoveGesture selectMove, @NotNull final GenericVariant<?> variant);
    
    /**
     * Pairs the lifting gesture with the Move2 that adds the piece.
     */
    void onPieceAdded(@NotNull final MoveGesture liftMove,  @NotNull final Move2 addMove, @NotNull final GenericVariant<?> variant);
    
    void onPieceRemoved(@NotNull final Move2 removeMove, @NotNull final GenericVariant<?> variant);
    
    /**
     * Reports only the two squares, with no Move2, so a listener that needs more than the squares
     * must look it up in the variant.
     */
    void onMoveMade(@NotNull final Square from, @NotNull final Square to, @NotNull final GenericVariant<?> variant);
}
