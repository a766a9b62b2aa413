/*
 * Contract for subscribing to public seek lists by type. Each subscription returns a PageableEntry
 * that the caller later passes back to unsubscribe.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.connection.PageableEntry;

/**
 * Public seek list manager.
 *
 */
public interface PublicSeekListManager extends ClientComponentManager<GameObserver> {

    /**
     * Each seek list type carries a fixed marker string; for example, Time carries "-t" and Rating
     * carries "-r".
     */
    enum SeekListType {
        Default(""), Time("-t"), Rating("-r");

        private final String internalMarker;

        private SeekListType(String internalMarker) {
            this.internalMarker = internalMarker;
        }

        public final String getInternalMarker() {
            return internalMarker;
        }
    }

    PageableEntry subscribeToPublicSeekList(SeekListType listType, int prevFolderIndex);

    void unsubscribeFromPublicSeekList(PageableEntry pageableChannel);
}
