/*
 * Caches one board at a time, keyed by game id; a null instance, a null cached id or a different
 * id makes getInstance build a replacement.
 */
package com.cydario.model.engine;

import com.cydario.ui.interfaces.game_ui.GameFace;

public class ChessBoardSlow extends ChessBoard {

    private static ChessBoardSlow instance;

    public static ChessBoardSlow getInstance(GameFace gameFace) {
        Long currentGameId = gameFace.getGameId();
        if (instance == null || instance.gameId == null || !instance.gameId.equals(currentGameId)) {
            instance = new ChessBoardSlow(gameFace);
            instance.gameId = currentGameId;
        }
        return instance;
    }

    /**
     * Clears the cache, so the next getInstance builds a new board even for the same id.
     */
    public static void resetInstance() {
        instance = null;
    }

    private ChessBoardSlow(GameFace gameFace) {
        super(gameFace);
    }
}
