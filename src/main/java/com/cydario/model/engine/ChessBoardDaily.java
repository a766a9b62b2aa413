/*
 * Chess board that copies its game id from the GameFace at construction.
 */
package com.cydario.model.engine;

import com.cydario.ui.interfaces.game_ui.GameFace;

public class ChessBoardDaily extends ChessBoard {

    public ChessBoardDaily(GameFace gameFace) {
        super(gameFace);
        gameId = gameFace.getGameId();
    }
}
