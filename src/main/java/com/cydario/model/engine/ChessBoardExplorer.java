/*
 * Chess board built from a GameFace that adds nothing to ChessBoard.
 */
package com.cydario.model.engine;

import com.cydario.ui.interfaces.game_ui.GameFace;

public class ChessBoardExplorer extends ChessBoard {

    public ChessBoardExplorer(GameFace gameFace) {
        super(gameFace);
    }
}
