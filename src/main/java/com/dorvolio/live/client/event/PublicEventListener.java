package com.dorvolio.live.client.event;

import com.dorvolio.live.client.ClientListener;

/**
 * <code>PublicEventListener</code> is the interface to listen to public events' related
 * notifications.
 *
 * <p>There are 3 types of live events have public representation in Live - tournaments, arenas and mobile games.
 * <p>Upon receive of the list, all listeners will receive notification via {@link #onEventListReceived()}
 * call. After that moment, notifications about events added to or removed from the list
 * will be delivered.
 */
public interface PublicEventListener extends ClientListener {
    /**
     * Called when client received a list of Live public events of requested kind.
     */
    void onEventListReceived();

    /**
     * Called when new event was added to list of Live public events.
     */
    void onEventAdded();

    /**
     * Called when event was removed from list of Live public events.
     */
    void onEventRemoved();

}
