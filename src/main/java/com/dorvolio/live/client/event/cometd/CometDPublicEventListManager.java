/*
 * Subscribes the client to public event lists over CometD and unsubscribes it again.
 * subscribeToPublicEventList builds a subscription id from the Events channel, the list type's
 * marker ("-m", "-t" or "-a") and the entry limit, subscribes it and returns that id as the
 * PageableEntry. unsubscribeFromPublicEventList expects that same object back. Frames arriving on
 * these channels are handled in PublicEventChannelHandler, not here.
 */
package com.dorvolio.live.client.event.cometd;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.PageableEntry;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.client.event.AbstractPublicEventListManager;
import com.dorvolio.live.client.event.PublicEventListManager;

/**
 * <code>CometDPublicEventListManager</code> is the implementation of {@link com.dorvolio.live.client.event.PublicEventListManager}
 * to be used with {@link com.dorvolio.live.client.cometd.CometDLiveChessClient}.
 *
 * @see com.dorvolio.live.client.event.PublicEventListManager
 * @see PublicEventChannelHandler
 */
public class CometDPublicEventListManager
        extends AbstractPublicEventListManager {
    /**
     * Initializes the manager.
     *
     * @param client <code>CometDLiveChessClient</code> instance
     */
    public CometDPublicEventListManager(CometDLiveChessClient client) {
        super(client);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PageableEntry subscribeToPublicEventList(PublicEventListManager.PublicEventType publicEventType, int maximumEntries) {
        CometDConnectionManager connectionManager =
                (CometDConnectionManager) getClient().getConnectionManager();

        // For example, Tournament with maximumEntries 50 gives an id built from
        // ChannelDefinition.Events, "-t" and 50.
        CometDSubscriptionId subscriptionId =
                connectionManager.createSubscriptionId(ChannelDefinition.Events,
                        publicEventType.getInternalMarker(),
                        maximumEntries);

        connectionManager.subscribe(subscriptionId);
        // The returned id is the handle that callers later pass to unsubscribeFromPublicEventList.
        return subscriptionId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribeFromPublicEventList(PageableEntry pageableEntry) {
        CometDConnectionManager connectionManager =
                (CometDConnectionManager) getClient().getConnectionManager();

        // Only CometDSubscriptionId instances work here, such as those returned by
        // subscribeToPublicEventList; any other PageableEntry throws ClassCastException.
        connectionManager.unsubscribe((CometDSubscriptionId) pageableEntry);
    }
}
