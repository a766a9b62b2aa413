/*
 * Contract for subscribing to public game lists by type. Each subscription returns a PageableEntry
 * that the caller later passes back to unsubscribe.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.connection.PageableEntry;

/**
 * Public game list manager.
 *
 */
public interface PublicGameListManager extends ClientComponentManager<GameCallback> {

    /**
     * Each list type carries a fixed marker string; for example, Blitz carries "-blitz".
     */
    enum GameListType {
        Default(""),
        Lightning("-lightning"),
        Blitz("-blitz"),
        Standard("-standard"),
        Variant("-variant");

        private final String internalMarker;

        private GameListType(String internalMarker) {
            this.internalMarker = internalMarker;
        }

        public final String getInternalMarker() {
            return internalMarker;
        }
    }

    /**
     * The returned entry is the handle to keep for unsubscribeFromPublicGameList.
     */
    PageableEntry subscribeToPublicGameList(GameListType listType, int prevFolderIndex);

    void unsubscribeFromPublicGameList(PageableEntry pageableChannel);
}
