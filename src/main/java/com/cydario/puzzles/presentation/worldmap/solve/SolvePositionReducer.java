/*
 * Plays one move on the captured position and writes the result as the new board: the move is
 * applied for the variant's current player, the resulting variant is wrapped in a ChessBoardState,
 * and that goes into a copy of the captured GameBoard. Mask 1021 clears only bit 1, so the board
 * is the single State field replaced.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import com.dorvolio.chessboard.Move2;
import com.dorvolio.chessboard.v2.ChessBoardState;
import com.dorvolio.chessboard.variants.GenericVariant;
import com.dorvolio.entities.Color2;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.GameBoard;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class SolvePositionReducer implements Function1 {
    public final GameBoard gameBoard;
    public final GenericVariant variant;
    public final Move2 move;

    public SolvePositionReducer(GameBoard gameBoard, GenericVariant variant, Move2 move) {
        this.gameBoard = gameBoard;
        this.variant = variant;
        this.move = move;
    }

    @Override
    public final Object invoke(Object arg) {
        State state = (State) ((IntentContext) arg).getState();
        GenericVariant variant = this.variant;
        Color2 player = variant.getPlayer();
        // The side passed to applyMove is whichever player the variant reports, not a fixed color.
        GenericVariant position = variant.applyMove(this.move, player).getVariant();
        ChessBoardState boardState = new ChessBoardState(position, 0, 6);
        // The masks tell copy$default which arguments keep their current values.
        return State.copy$default(state, null, GameBoard.copy$default(gameBoard, boardState, true, null, null, 109),
                null, null, null, null, false, null, false, false, 1021);
    }
}
