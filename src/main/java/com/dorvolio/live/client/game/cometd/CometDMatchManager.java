/*
 * Turns match challenges, bughouse challenges and start-game requests into CometD message maps,
 * then publishes them to the game service through the client's connection manager. Both sendMatch
 * overloads and sendMatchBughouse go through doSendMatch, which receives null for the fields each
 * caller does not use. sendStartGame builds its own map. Every message carries a tid key naming
 * its MessageType, and publishMessage is the single exit point for both builders.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.game.AbstractMatchManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.game.GameOption;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.util.cometd.CometDUtils;
import com.dorvolio.rules.Variant;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class CometDMatchManager extends AbstractMatchManager {

	public CometDMatchManager(CometDLiveChessClient client) {
		super(client);
	}

	@Override
	public void sendMatch(String opponentUsername, String password,
						  Variant variant, GameTimeConfig timeConfig, Boolean rated, Boolean pclOnly,
						  Boolean subscribersOnly, Boolean allowObservers, Boolean ratingCheck,
						  Boolean showUserRealName, Set<GameOption> allowedGameOptions, String initialPosition) {
		// Passes null for the partner, event, round, tag and draw-offer fields, so doSendMatch
		// writes no event block and no white2/black2 keys, and sends drawoffers as null.
		doSendMatch(opponentUsername, password, null, null,
					null, null, null, variant, timeConfig, rated, pclOnly,
					subscribersOnly, allowObservers, ratingCheck, showUserRealName,
					allowedGameOptions, initialPosition, null);
	}

	@Override
	public void sendMatch(String opponentUsername, String password, Variant variant, String eventName,
						  String round, String strTags, GameTimeConfig timeConfig, Boolean rated, Boolean pclOnly,
						  Boolean subscribersOnly, Boolean allowObservers, Boolean ratingCheck, Boolean showUserRealName,
						  Set<GameOption> allowedGameOptions, String initialPosition, Integer drawOffers) {
		// Works like the shorter overload but passes the event, round, tags and draw-offer count
		// through; the event data only reaches the message when both event and round are
		// non-blank.
		doSendMatch(opponentUsername, password, null, null,
					eventName, round, strTags, variant, timeConfig, rated, pclOnly,
					subscribersOnly, allowObservers, ratingCheck, showUserRealName,
					allowedGameOptions, initialPosition, drawOffers);
	}

	/**
	 * Builds one Match message. variant and timeConfig are dereferenced, so they must not be null.
	 * The other Boolean flags may be null and are then sent as null values; ratingCheck and
	 * showUserRealName instead only add a key when they are TRUE.
	 */
	private void doSendMatch(String whiteUsername, String blackUsername,
							 String white2Username, String black2Username,
							 String eventName, String roundName, String strTags, Variant variant,
							 GameTimeConfig timeConfig, Boolean rated, Boolean pclOnly,
							 Boolean subscribersOnly, Boolean allowObservers, Boolean ratingCheck,
							 Boolean showUserRealName, Set<GameOption> allowedGameOptions,
							 String initialPosition, Integer drawOffers) {
		Map<String, Object> messageData = new HashMap<String, Object>();
		messageData.put("tid", MessageType.Match);

		messageData.put("white", whiteUsername);
		messageData.put("black", blackUsername);
		messageData.put("gametype", variant.getCode());

		messageData.put("basetime", timeConfig.getBaseTime());
		messageData.put("timeinc", timeConfig.getTimeIncrement());

		messageData.put("rated", rated);
		messageData.put("pcl", pclOnly);
		messageData.put("protected", subscribersOnly);
		messageData.put("featured", allowObservers);

		// ModifierCodeFunction maps the options set to a list of codes; a null set is handed on as
		// null rather than mapped.
		CometDUtils.addIfNotNull(messageData, "modifiers",
								 (allowedGameOptions != null) ? allowedGameOptions.stream().map(new ModifierCodeFunction()).collect(Collectors.toList()) : null);
		CometDUtils.addIfNotNull(messageData, "initpos", initialPosition);

		// Event, round and tags travel together. For example, event "Club Night" with round "  "
		// fails the trim check, so none of the three keys is written; tags are never sent on their
		// own.
		if (eventName != null && eventName.trim().length() > 0 && roundName != null && roundName.trim().length() > 0) {
			messageData.put("event", eventName);
			messageData.put("round", roundName);
			if (strTags != null) {
				messageData.put("pgntags", strTags);
			}
		}

		// Boolean.TRUE.equals treats null like false, so the private and realname keys are either
		// absent or TRUE, never FALSE.
		if (Boolean.TRUE.equals(ratingCheck))
			messageData.put("private", Boolean.TRUE);

		if (Boolean.TRUE.equals(showUserRealName))
			messageData.put("realname", Boolean.TRUE);

		CometDUtils.addIfNotNull(messageData, "white2", white2Username);
		CometDUtils.addIfNotNull(messageData, "black2", black2Username);

		// Unlike the optional keys above, drawoffers is always present, possibly with a null
		// value.
		messageData.put("drawoffers", drawOffers);

		publishMessage(messageData);
	}

	/**
	 * Assumes the client's connection manager is a CometDConnectionManager; any other type fails
	 * with ClassCastException. Every message from this class goes to ServiceType.Game.
	 */
	private void publishMessage (Map<String, Object> messageData) {
		((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.Game, messageData);
	}

	@Override
	public void sendMatchBughouse(String whiteUsername, String blackUsername,
								  String whitePartnerUsername, String blackPartnerUsername,
								  GameTimeConfig timeConfig, Boolean rated, Boolean pclOnly,
								  Boolean subscribersOnly, Boolean allowObservers) {
		// Fixes the variant to Bughouse and sends the two partners as white2 and black2. There is
		// no event data, rating check, real-name flag, modifiers, start position or draw-offer
		// count.
		doSendMatch(whiteUsername, blackUsername, whitePartnerUsername, blackPartnerUsername,
					null, null, null, Variant.Bughouse, timeConfig, rated, pclOnly,
					subscribersOnly, allowObservers, null, null, null, null, null);
	}

	@Override
	public void sendStartGame(long timestamp, String receiverUser, Integer baseTime, Integer timeInc,
							  Variant variant, Boolean rated, Set<GameOption> allowedGameOptions, Integer color,
							  String initialPosition, String hash) {
		// Unlike doSendMatch, initpos and hash are put without a check, so a null start position
		// is sent as an explicit null; modifiers is the only optional key.
		Map<String, Object> messageData = new HashMap<String, Object>();
		messageData.put("tid", MessageType.StartGame);

		messageData.put("timestamp", timestamp);
		messageData.put("to", receiverUser);

		messageData.put("gametype", variant.getCode());

		messageData.put("basetime", baseTime);
		messageData.put("timeinc", timeInc);
		messageData.put("color", color);

		messageData.put("rated", rated);

		CometDUtils.addIfNotNull(messageData, "modifiers",
								 (allowedGameOptions != null) ? allowedGameOptions.stream().map(new ModifierCodeFunction()).collect(Collectors.toList()) : null);

		messageData.put("initpos", initialPosition);
		messageData.put("hash", hash);

		publishMessage(messageData);
	}
}
