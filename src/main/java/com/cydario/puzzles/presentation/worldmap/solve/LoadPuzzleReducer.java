/*
 * Builds the solve State that follows a puzzle load. When isSolve is set, the phase becomes
 * GuestLimitReached and the current board is kept; otherwise the phase comes from toPhase, given
 * the view model held in repository and the load state held in viewModel, and the board is rebuilt
 * from the loaded puzzle.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import com.dorvolio.chessboard.v2.ChessBoardState;
import com.dorvolio.chessboard.vm.movesinput.HighlightSides;
import com.dorvolio.entities.Color2;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.GameBoard;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase.GuestLimitReached;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State;
import com.cydario.puzzles.worldmap.data.PuzzleLoadState;
import com.cydario.puzzles.worldmap.model.WorldSolvePuzzle;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class LoadPuzzleReducer implements Function1 {
    public final boolean isSolve;
    public final PuzzleLoadState.Loaded puzzleData;
    public final PuzzleWorldSolveViewModel repository;
    public final PuzzleLoadState viewModel;

    public LoadPuzzleReducer(boolean isSolve, PuzzleWorldSolveViewModel puzzleWorldSolveViewModel, PuzzleLoadState puzzleLoadState, PuzzleLoadState.Loaded loaded) {
        this.isSolve = isSolve;
        this.repository = puzzleWorldSolveViewModel;
        this.viewModel = puzzleLoadState;
        this.puzzleData = loaded;
    }

    @Override
    public final Object invoke(Object arg) {
        Phase phase;
        IntentContext intentContext = (IntentContext) arg;
        State state = (State) intentContext.getState();
        boolean isSolve = this.isSolve;
        if (isSolve) {
            phase = GuestLimitReached.INSTANCE;
        } else {
            phase = PuzzleWorldSolveViewModel.toPhase(this.repository, this.viewModel);
        }
        // Mask 956 leaves bits 0, 1 and 6 clear, so only phase, board and the seventh argument are
        // replaced; that argument is true only if the level was already completed and no Loaded
        // data came in, e.g. completed with null data gives true, completed with data gives false.
        PuzzleLoadState.Loaded loaded = this.puzzleData;
        GameBoard board;
        if (isSolve) {
            board = ((State) intentContext.getState()).getBoard();
        } else if (loaded != null) {
            WorldSolvePuzzle puzzle = loaded.getPuzzle();
            if (puzzle != null) {
                // The board starts at the puzzle's starting position and is flipped when the
                // player's color is BLACK.
                board = new GameBoard(puzzle.getStartingPosition(), new ChessBoardState(puzzle.getStartingPosition(), 0, 6),
                        puzzle.getPlayerColor() == Color2.BLACK, HighlightSides.toHighlightSide(puzzle.getPlayerColor()),
                        puzzle.getUserMovesFirst(), null, kotlin.collections.l0_2.d());
            } else {
                board = null;
            }
        } else {
            // No Loaded data, or a Loaded without a puzzle, leaves the board null.
            board = null;
        }
        // The mask tells copy$default which arguments keep their current values.
        return State.copy$default(state, phase, board, null, null, null, null,
                ((State) intentContext.getState()).isLevelCompleted() && loaded == null, null, false, false, 956);
    }
}
