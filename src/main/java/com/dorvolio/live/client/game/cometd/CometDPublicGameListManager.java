/*
 * Subscribes to and unsubscribes from paged public game lists over CometD, returning the
 * subscription id itself as the caller's PageableEntry handle. The handle passed to
 * unsubscribeFromPublicGameList must come from subscribeToPublicGameList, because it is cast back
 * to CometDSubscriptionId.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.PageableEntry;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.client.game.AbstractPublicGameListManager;
import com.dorvolio.live.client.game.PublicGameListManager;

public class CometDPublicGameListManager extends AbstractPublicGameListManager {

	public CometDPublicGameListManager(CometDLiveChessClient client) {
		super(client);
	}

	@Override
	public PageableEntry subscribeToPublicGameList(PublicGameListManager.GameListType gameListType, int page) {
		CometDConnectionManager cm = (CometDConnectionManager) getClient().getConnectionManager();
		// The id combines the Games channel, the list type's internal marker as subchannel, and
		// the requested page.
		CometDSubscriptionId subscriptionId = cm.createSubscriptionId(
				ChannelDefinition.Games, gameListType.getInternalMarker(), page);
		cm.subscribe(subscriptionId);
		return subscriptionId;
	}

	@Override
	public void unsubscribeFromPublicGameList(PageableEntry pageableEntry) {
		CometDConnectionManager cm = (CometDConnectionManager) getClient().getConnectionManager();
		cm.unsubscribe((CometDSubscriptionId) pageableEntry);
	}
}
