/*
 * Keeps public seek-list subscriptions on one of two CometD channels, Seeks or FastSeeks, chosen
 * by whether the user is in a game and by an optional override. subscribeToPublicSeekList picks
 * the channel for a new subscription, and notifyOnSubscribe returns a possibly rewritten copy of a
 * given subscription. updateGameSeekSubscriptions moves all existing subscriptions from one
 * channel to the other inside a single Bayeux batch. Only updateGameSeekSubscriptions reads the
 * override set through setSeekChannelSubscriptionType.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.PageableEntry;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.client.game.AbstractPublicSeekListManager;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.game.PublicSeekListManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.cometd.common.AbstractClientSession;

public class CometDPublicSeekListManager extends AbstractPublicSeekListManager {
	/**
	 * Read by updateGameSeekSubscriptions; it is volatile so that a value set from another thread
	 * is seen there. It starts as Auto, and the setter keeps it non-null.
	 */
	private volatile SeekChannelSubscriptionType seekChannelSubscriptionType = SeekChannelSubscriptionType.Auto;

	public CometDPublicSeekListManager(CometDLiveChessClient client) {
		super(client);
	}

	@Override
	public PageableEntry notifyOnSubscribe(PageableEntry oldSubscription) {
		// Returns the subscription unchanged unless its channel disagrees with the playing state.
		// FastSeeks while playing becomes Seeks, Seeks while idle becomes FastSeeks, and any other
		// channel passes through. The copy keeps the subchannel, page, id, Bayeux client id and
		// subscribe message.
		PageableEntry newSubscription = oldSubscription;
		CometDSubscriptionId cometDId = (CometDSubscriptionId) oldSubscription;
		ChannelDefinition channelToSubscribe = cometDId.getChannelDefinition();
		boolean isPlaying = false;
		GameManager gm = getClient().getComponentManager(GameManager.class);
		if (gm != null)
			isPlaying = gm.isPlaying();

		if (channelToSubscribe == ChannelDefinition.FastSeeks && isPlaying) {
			CometDSubscriptionId oldCometDId = cometDId;
			CometDSubscriptionId newCDId = new CometDSubscriptionId(ChannelDefinition.Seeks, oldCometDId.getSubchannelId(), 
					oldSubscription.getPage(), oldSubscription.getId(), oldCometDId.getBayeuxClientId(), oldCometDId.getSubscribeMessage());
			newSubscription = newCDId;
		} else if (channelToSubscribe == ChannelDefinition.Seeks && !isPlaying) {
			CometDSubscriptionId oldCometDId = cometDId;
			CometDSubscriptionId newCDId = new CometDSubscriptionId(ChannelDefinition.FastSeeks, oldCometDId.getSubchannelId(), 
					oldSubscription.getPage(), oldSubscription.getId(), oldCometDId.getBayeuxClientId(), oldCometDId.getSubscribeMessage());
			newSubscription = newCDId;
		}

		return newSubscription;
	}

	/**
	 * Seek and Fastseek pin the channel; Auto follows the playing state.
	 */
	public enum SeekChannelSubscriptionType {
		Seek, Fastseek, Auto
	} 

	public void setSeekChannelSubscriptionType(SeekChannelSubscriptionType seekChannelSubscriptionType) {
		// A null argument is ignored and the previous value stays.
		if (seekChannelSubscriptionType != null)
			this.seekChannelSubscriptionType = seekChannelSubscriptionType;
	}

	@Override
	public PageableEntry subscribeToPublicSeekList(PublicSeekListManager.SeekListType seekListType, int page) {
		Client client = getClient();
		CometDConnectionManager cm = (CometDConnectionManager) client.getConnectionManager();
		GameManager gm = client.getComponentManager(GameManager.class);
		boolean isPlaying = (gm != null) && gm.isPlaying();
		// Playing selects Seeks and idle selects FastSeeks, the same choice notifyOnSubscribe and
		// the Auto mode below enforce.
		ChannelDefinition channelToSubscribe = isPlaying ? ChannelDefinition.Seeks : ChannelDefinition.FastSeeks;

		CometDSubscriptionId subscriptionId = cm.createSubscriptionId(
				channelToSubscribe, seekListType.getInternalMarker(), page);
		cm.subscribe(subscriptionId);
		return subscriptionId;
	}

	@Override
	public void unsubscribeFromPublicSeekList(PageableEntry pageableEntry) {
		CometDConnectionManager cm = (CometDConnectionManager) getClient().getConnectionManager();
		cm.unsubscribe((CometDSubscriptionId) pageableEntry);
	}

	@Override
	public void updateGameSeekSubscriptions() {
		CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
		AbstractClientSession bayeuxClient = connectionManager.getBayeuxClient();
		// Without a Bayeux session there is nothing to batch or resubscribe, so the call only
		// logs.
		if (bayeuxClient == null) {
			ClientLogger.LOG.warn(getClass().getSimpleName() + ".updateGameSeekSubscriptions bayeuxClient is null");
			return;
		}
		try {
			// The batch groups the unsubscribes and resubscribes below; endBatch in the finally
			// block closes it even if a step throws.
			bayeuxClient.startBatch();
			ChannelDefinition oldChannel = null, newChannel = null;
			// The pinned modes set the direction here; for Auto both stay null until the playing
			// check below fills them.
			if (seekChannelSubscriptionType == SeekChannelSubscriptionType.Seek) {
				oldChannel = ChannelDefinition.FastSeeks;
				newChannel = ChannelDefinition.Seeks;
			} else if (seekChannelSubscriptionType == SeekChannelSubscriptionType.Fastseek) {
				oldChannel = ChannelDefinition.Seeks;
				newChannel = ChannelDefinition.FastSeeks;
			}

			final GameManager gameManager = getClient().getComponentManager(GameManager.class);

			// While playing, the user's own games also get Games channel subscriptions keyed by
			// game id, unless those are already subscribed.
			if (gameManager != null && gameManager.isPlaying()) {
				if (seekChannelSubscriptionType == SeekChannelSubscriptionType.Auto) {
					oldChannel = ChannelDefinition.FastSeeks;
					newChannel = ChannelDefinition.Seeks;
				}
				Collection<LiveGame> gameCollection = gameManager.getPlayedGames();
				List<LiveGame> games = new ArrayList<LiveGame>(gameCollection);
				for (LiveGame game : games) {
					CometDSubscriptionId subscriptionId = connectionManager.createSubscriptionId(
							ChannelDefinition.Games, null, game.getGameId().toString());
					if (!connectionManager.isSubscribedTo(subscriptionId.getFullChannelId())) {
						connectionManager.subscribe(subscriptionId);
					}
				}
			} else {
				if (seekChannelSubscriptionType == SeekChannelSubscriptionType.Auto) {
					oldChannel = ChannelDefinition.Seeks;
					newChannel = ChannelDefinition.FastSeeks;
				}
			}
			// Each subscription on the old channel is dropped and recreated on the new one with
			// the same subchannel, page, id, client id and subscribe message. For example, Auto
			// while playing turns every FastSeeks page into a Seeks page.
			Set<CometDSubscriptionId> subscriptionIds = connectionManager.getSubscriptionIdsFor(oldChannel);
			for (CometDSubscriptionId cometDSubscriptionId : subscriptionIds) {
				connectionManager.unsubscribe(cometDSubscriptionId);
				connectionManager.doSubscribe(new CometDSubscriptionId(newChannel, cometDSubscriptionId.getSubchannelId(), cometDSubscriptionId.getPage(), 
								cometDSubscriptionId.getId(), cometDSubscriptionId.getBayeuxClientId(), cometDSubscriptionId.getSubscribeMessage()));
			}
		} finally {
			bayeuxClient.endBatch();
		}
	}
}
