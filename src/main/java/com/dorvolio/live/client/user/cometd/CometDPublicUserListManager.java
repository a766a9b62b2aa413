/*
 * Connects public user list subscriptions to the CometD connection. A subscribe request builds a
 * Users-channel subscription id from the list type's internal marker and a page id, hands it to
 * the connection manager, and returns it so the caller can pass the same object back to
 * unsubscribe. When a subscription is confirmed, notifyOnSubscribe also subscribes to four root
 * channel variants of the Users channel. Every method fetches the connection manager from the
 * client and casts it, so the client must be running with a CometDConnectionManager.
 */
package com.dorvolio.live.client.user.cometd;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.PageableEntry;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.client.user.AbstractPublicUserListManager;
import com.dorvolio.live.client.user.PublicUserListManager;

public class CometDPublicUserListManager extends AbstractPublicUserListManager {

    public CometDPublicUserListManager(CometDLiveChessClient client) {
        super(client);
    }

    @Override
    public PageableEntry notifyOnSubscribe(PageableEntry id) {
        // The cast requires a CometD subscription id, such as one returned by
        // subscribeToPublicUserList; any other PageableEntry throws ClassCastException here.
        CometDSubscriptionId cometDSubscriptionId = (CometDSubscriptionId) id;
        ChannelDefinition channelDefinition = cometDSubscriptionId.getChannelDefinition();
        CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
        // Only a confirmed Users subscription triggers the extra root subscriptions; ids for any
        // other channel pass straight through to the return.
        if (channelDefinition==ChannelDefinition.Users) {
            // subscribe to every root channel variant of the users list
            connectionManager.subscribeToRootChannel(ChannelDefinition.Users, "");
            connectionManager.subscribeToRootChannel(ChannelDefinition.Users, "-b");
            connectionManager.subscribeToRootChannel(ChannelDefinition.Users, "-q");
            connectionManager.subscribeToRootChannel(ChannelDefinition.Users, "-l");
        }
        // The same id object is returned unchanged, whichever branch ran.
        return id;
    }

    @Override
    public PageableEntry subscribeToPublicUserList(PublicUserListManager.PublicUserListType listType, int pageableId) {
        CometDConnectionManager connectionManager  = (CometDConnectionManager) getClient().getConnectionManager();
        // The list type's internal marker is what separates one kind of public list from another
        // inside the id, and pageableId selects the page.
        CometDSubscriptionId subscriptionId = connectionManager.createSubscriptionId(ChannelDefinition.Users, listType.getInternalMarker(), pageableId);
        connectionManager.subscribe(subscriptionId);
        return subscriptionId;
    }

    @Override
    public void unsubscribeFromPublicUserList(PageableEntry id) {
        CometDConnectionManager connectionManager  = (CometDConnectionManager) getClient().getConnectionManager();
        // The id must be the CometDSubscriptionId built by subscribeToPublicUserList; anything
        // else fails the cast.
        connectionManager.unsubscribe((CometDSubscriptionId) id);
    }
}
