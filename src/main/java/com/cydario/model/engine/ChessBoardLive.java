package com.cydario.model.engine;

import com.cydario.ui.interfaces.game_ui.GameFace;

public class ChessBoardLive extends ChessBoard {

    public ChessBoardLive(GameFace gameFace) {
        super(gameFace);
        gameId = gameFace.getGameId();
    }
}
