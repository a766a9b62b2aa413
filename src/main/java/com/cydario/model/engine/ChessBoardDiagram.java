/*
 * Puzzle board that keeps the expected moves and checks whether the last played move equals the
 * expected move for the same ply; setPuzzleMoves must run first.
 */
package com.cydario.model.engine;

import com.cydario.ui.interfaces.boards.PuzzlesBoardFace;
import com.cydario.ui.interfaces.game_ui.GameFace;

public class ChessBoardDiagram extends ChessBoard implements PuzzlesBoardFace {
    private String[] puzzleMoves;

    public ChessBoardDiagram(GameFace gameFace) {
        super(gameFace);
    }

    @Override
    public String[] getPuzzleMoves() {
        return puzzleMoves;
    }

    @Override
    public boolean isLastPuzzleMoveCorrect() {
        // At ply 3 the last move is compared with puzzleMoves[2].
        int currentMoveIndex = ply - 1;
        String lastMoveSAN = getLastMoveSAN();
        if (lastMoveSAN == null) {
            return false;
        }
        // Both moves are converted one ply back, from the position before the last move, and
        // takeNext(false) then restores the board.
        takeBack();
        Move lastMove = convertMoveAlgebraic(lastMoveSAN);
        Move expectedMove = convertMoveAlgebraic(puzzleMoves[currentMoveIndex]);
        takeNext(false);

        if (lastMove != null && expectedMove != null) {
            return lastMove.equals(expectedMove);
        } else {
            return false;
        }
    }

    @Override
    public void setPuzzleMoves(String moves) {
        puzzleMoves = movesParser.getMovesArray(moves);
    }
}
