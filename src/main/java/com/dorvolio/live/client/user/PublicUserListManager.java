/*
 * Manages subscriptions to public user lists. A subscribe call returns a PageableEntry, and that
 * entry is the handle later passed to unsubscribe.
 */
package com.dorvolio.live.client.user;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.connection.PageableEntry;

/**
 * Interface to manage public Users lists.
 */
public interface PublicUserListManager extends ClientComponentManager<PublicUserListListener> {

    /**
     * Takes the list kind and a size and returns the entry that identifies this subscription for
     * unsubscribing.
     */
    PageableEntry subscribeToPublicUserList(PublicUserListType listType, int size);

    void unsubscribeFromPublicUserList(PageableEntry pageableEntry);

    /**
     * Each list kind carries a fixed internal marker string, set per constant and returned by
     * getInternalMarker.
     */
    public enum PublicUserListType {
        Username(""),
        Lightning("-q"),
        Blitz("-b"),
        Standard("-l"),
        Chess960("-c960"),
        Bughouse("-bh");

        private final String internalMarker;

        PublicUserListType(String internalMarker) {
            this.internalMarker = internalMarker;
        }

        public final String getInternalMarker() {
            return internalMarker;
        }
    }
}
