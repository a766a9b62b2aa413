package com.dorvolio.live.client;

import java.util.Collection;

/**
 * The listener is used for receiving events related to game subscription/list.
 */
public interface GameListListener extends PaginationInfoListener {
    /**
     * The batch carries a total count. Removals identify the game by id only.
     */
    void onGamesReceived(SubscriptionId subscriptionId, Collection<Game> games, Integer totalAvailable);

    void onGameAdded(SubscriptionId subscriptionId, Game game);

    void onGameRemoved(SubscriptionId subscriptionId, Long gameId);
}
