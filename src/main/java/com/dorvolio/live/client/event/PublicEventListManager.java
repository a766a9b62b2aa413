package com.dorvolio.live.client.event;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.connection.PageableEntry;

/**
 * <code>PublicEventListManager</code> performs the following functions for Client:
 * <ul>
 * <li>managing subscriptions to event lists</li>
 * </ul>
 * <p>There are 3 types of events have public representation in Live - tournaments, arenas and mobile games.
 * <p>For obtaining and further monitoring event list (of the type, defined by {@link PublicEventType}),
 * call {@link #subscribeToPublicEventList(PublicEventType, int)} and specify the type of event list
 * and maximum number of entries.
 * <p>Upon receive of the list, all listeners will receive notification via {@link PublicEventListener#onEventListReceived()}
 * call. After that moment, notifications about events added to or removed from the list
 * will be delivered.
 *
 * @see PublicEventListener
 */
public interface PublicEventListManager extends ClientComponentManager<PublicEventListener> {

    /**
     * Type of the public event list.
     */
    public enum PublicEventType {
        /**
         * The list will contain public mobile games only.
         */
        Mobile("-m"),
        /**
         * The list will contain public tournaments only.
         */
        Tournament("-t"),
        /**
         * The list will contain public arenas only.
         */
        Arena("-a");

        /**
         * A short suffix, distinct for each constant. The CometD manager passes it to
         * createSubscriptionId together with the events channel and the entry limit.
         */
        private final String internalMarker;

        /**
         * Markers are fixed when the enum is loaded and never change afterwards.
         */
        PublicEventType(String internalMarker) {
            this.internalMarker = internalMarker;
        }

        /**
         * Enum constants have no bodies of their own, so every constant returns the marker given
         * to its constructor.
         */
        public final String getInternalMarker() {
            return internalMarker;
        }
    }

    /**
     * Subscribes to public event list, specified by <code>publicEventType</code>.
     *
     * @param publicEventType type of the public event list
     * @param maximumEntries  maximum number of entries in the list
     * @return {@link PageableEntry} instance refers to the list
     */
    PageableEntry subscribeToPublicEventList(PublicEventType publicEventType, int maximumEntries);

    /**
     * Unsubscribes from page of public events list.
     *
     * <p> <code>pageableEntry</code> is a reference to the page of events being unsubscribed from.
     *
     * @param pageableEntry an identifier of page of public events list (earlier subscribed using {@link #subscribeToPublicEventList(PublicEventType, int)})
     */
    void unsubscribeFromPublicEventList(PageableEntry pageableEntry);
}
