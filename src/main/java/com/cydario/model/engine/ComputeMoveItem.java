/*
 * Mutable holder that carries a board and a current-position holder together as one object. Both
 * fields stay null until their setters are called.
 */
package com.cydario.model.engine;

import com.cydario.model.engine.stockfish.CurrentPositionHolder;
import com.cydario.ui.interfaces.boards.BoardFace;

public class ComputeMoveItem {
    private BoardFace boardFace;
    private CurrentPositionHolder positionHolder;

    public BoardFace getBoardFace() {
        return boardFace;
    }

    public CurrentPositionHolder getPositionHolder() {
        return positionHolder;
    }

    public void setBoardFace(BoardFace boardFace) {
        this.boardFace = boardFace;
    }

    public void setPositionHolder(CurrentPositionHolder positionHolder) {
        this.positionHolder = positionHolder;
    }
}
