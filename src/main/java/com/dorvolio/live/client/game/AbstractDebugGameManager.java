/*
 * Debug lookups for the last move this client sent, either by message id or by game id. Both fetch
 * the client's registered GameManager, cast it to the CometD implementation, and search only the
 * played games it holds.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.game.cometd.CometDGameManager;

/**
 * Abstract game manager with special functionality for debugging.
 *
 */
public abstract class AbstractDebugGameManager extends AbstractClientComponentManager<GameListListener> implements GameListenerManager {

    public AbstractDebugGameManager(Client client) {
        super(client);
    }

    /**
     * Scans played games and returns the first whose last move carries this message id. Returns
     * null if none match or no game manager is registered. messageId must not be null, because
     * equals is called on it.
     */
    public PendingMove getLastSentMoveByMessageId(Object messageId) {
        // Throws ClassCastException if the registered GameManager is not a CometDGameManager.
        AbstractGameManager gameManager = (CometDGameManager) getClient().getComponentManager(GameManager.class);
        if (gameManager != null) {
            for (LiveGame game : gameManager.getPlayedGames()) {
                PendingMove pendingMove = game.getLastMove();
                if (pendingMove != null && messageId.equals(pendingMove.getMessageId())) {
                    return pendingMove;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when there is no game manager, no played game with this id, or no last move.
     */
    public PendingMove getLastSentMoveForGame(Long gameId) {
        AbstractGameManager gameManager = (CometDGameManager) getClient().
                getComponentManager(GameManager.class);
        LiveGame game = gameManager != null ? gameManager.getPlayedGameById(gameId) : null;
        return game != null ? game.getLastMove() : null;
    }
}
