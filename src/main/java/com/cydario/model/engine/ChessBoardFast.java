/*
 * Keeps one shared board per game id: getInstance reuses the cached board while its gameId equals
 * the GameFace's id, and otherwise builds a new one.
 */
package com.cydario.model.engine;

import com.cydario.ui.interfaces.game_ui.GameFace;

public class ChessBoardFast extends ChessBoard {

    private static ChessBoardFast instance;

    public static ChessBoardFast getInstance(GameFace gameFace) {
        Long currentGameId = gameFace.getGameId();
        // Two calls with id 5 return one board, and the second GameFace is ignored; a call with id
        // 6 replaces it.
        if (instance == null || instance.gameId == null || !instance.gameId.equals(currentGameId)) {
            instance = new ChessBoardFast(gameFace);
            instance.gameId = currentGameId;
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    private ChessBoardFast(GameFace gameFace) {
        super(gameFace);
    }
}
