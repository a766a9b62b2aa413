/*
 * Lesson board that checks whether a move string names the same move as the last move played,
 * comparing the parsed moves rather than the raw text.
 */
package com.cydario.model.engine;

import com.cydario.ui.interfaces.boards.LessonsBoardFace;
import com.cydario.ui.interfaces.game_ui.GameFace;

public class ChessBoardLessons extends ChessBoard implements LessonsBoardFace {

    public ChessBoardLessons(GameFace gameFace) {
        super(gameFace);
        gameId = gameFace.getGameId();
    }

    @Override
    public boolean isLastLessonMoveIsCorrect(String move) {
        String lastCorrectSanMove = getLastMoveSAN();
        if (lastCorrectSanMove == null) {
            return false;
        }

        // Stepping back one move is needed because both SAN strings must be parsed against the
        // position before that move was made.
        takeBack();

        Move lastCorrectMove = convertMoveAlgebraic(lastCorrectSanMove);
        Move curMove = convertMoveAlgebraic(move);

        // Both moves are converted before the board steps forward again, and the step forward
        // happens before the null check. This way a failed conversion still leaves the board where
        // it was.
        takeNext(false);

        if (lastCorrectMove == null || curMove == null) {
            return false;
        }

        return curMove.equals(lastCorrectMove);
    }


}
