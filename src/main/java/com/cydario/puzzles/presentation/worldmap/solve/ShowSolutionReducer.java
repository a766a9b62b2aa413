/*
 * Puts the board back into play after an incorrect move: the stored GameBoard is copied with a
 * board state produced by withLastMove on the view model, plus a true flag, and the phase becomes
 * Playing for the attempt inside the IncorrectMove. Mask 1020 clears bits 0 and 1, so only the
 * phase and the board of the current State change.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import com.dorvolio.chessboard.v2.ChessBoardState;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.GameBoard;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase.IncorrectMove;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase.Playing;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ShowSolutionReducer implements Function1 {
    public final GameBoard solveState;
    public final PuzzleWorldSolveViewModel viewModel;
    public final IncorrectMove solution;

    public ShowSolutionReducer(GameBoard gameBoard, PuzzleWorldSolveViewModel puzzleWorldSolveViewModel, IncorrectMove incorrectMove) {
        this.solveState = gameBoard;
        this.viewModel = puzzleWorldSolveViewModel;
        this.solution = incorrectMove;
    }

    @Override
    public final Object invoke(Object arg) {
        State state = (State) ((IntentContext) arg).getState();
        GameBoard solveState = this.solveState;
        // The board state comes from the captured GameBoard, not from the current State, so board
        // changes made after capture are replaced.
        ChessBoardState boardState = solveState.getBoardState();
        GameBoard board = GameBoard.copy$default(solveState, PuzzleWorldSolveViewModel.withLastMove(this.viewModel, boardState), true, null, null, 109);
        return State.copy$default(state, new Playing(this.solution.getAttempt()), board, null, null, null, null, false, null, false, false, 1020);
    }
}
