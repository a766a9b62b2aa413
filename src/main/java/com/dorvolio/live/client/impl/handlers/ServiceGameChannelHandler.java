/*
 * Turns the service channel's game, challenge, match and bughouse-pairing messages into calls on
 * the event owner's listeners and into updates of its played and observed game sets.
 * createEventHandlers maps each message name to a nested handler, and each handler reads its
 * fields from the message map. Game messages pass through the owner's client features first:
 * isGameAccessible gates a single game, and filterGameList trims a whole list. Surviving games go
 * to the game listener and are then added to the owner as played or observed. Challenge and match
 * messages only forward parsed values to the challenge listener.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.Challenge;
import com.dorvolio.live.client.ChallengeListener;
import com.dorvolio.live.client.Chat;
import com.dorvolio.live.client.ClientFeature;
import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.UserRoleEnum;
import com.dorvolio.live.client.impl.ChallengeImpl;
import com.dorvolio.live.client.impl.ChatImpl;
import com.dorvolio.live.client.impl.GameImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;
import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.LogDebug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceGameChannelHandler extends GenericListChannelHandler {
	protected static final String CHALLENGE = "Challenge";
	protected static final String CHALLENGE_RSVP = "ChallengeRSVP";
	protected static final String CHALLENGE_REMOVE = "ChallengeRemove";
	protected static final String GAME_ARCHIVE = "GameArchive";
	protected static final String GAME_LIST = "GameList";
	protected static final String TOP_GAME_LIST = "TopGameList";
	protected static final String GAME = "Game";
	protected static final String END_GAME = "EndGame";
	protected static final String REQUEST_BUGHOUSE_PAIR = "RequestBughousePair";
	protected static final String CANCEL_BUGHOUSE_PAIR_REQUEST = "CancelBughousePairRequest";
	protected static final String ACCEPT_BUGHOUSE_PAIR_REQUEST = "AcceptBughousePairRequest";
	protected static final String DECLINE_BUGHOUSE_PAIR_REQUEST = "DeclineBughousePairRequest";
	protected static final String REQUEST_COMPUTER_ANALYSIS = "RequestComputerAnalysis";

	protected static final String MATCH = "Match";
	protected static final String CHALLENGE_LIST = "ChallengeList";

	/**
	 * Trims the list in place to what the owner's client can show. A game carrying the owner's
	 * name2 attribute counts as the owner's own; any other game counts as observed. Without
	 * GenericGameSupport, own games are dropped outright, and without GameObserve, observed games
	 * are dropped outright. Without MultiGames, or without MultiGameObserve, every game of that
	 * kind is removed and only the one with the highest id is appended at the end. Example: own
	 * games with ids 5, 9 and 7 and no MultiGames leave just game 9, placed last.
	 */
	private static void filterGameList(Collection<GameImpl> list, SystemUserImpl user) {
		Set<ClientFeature> clientFeatures = user.getClientFeatures();
		boolean genericGamesNotSupported = !clientFeatures.contains(ClientFeature.GenericGameSupport);
		boolean multiGamesNotSupported = !clientFeatures.contains(ClientFeature.MultiGames);
		boolean observationNotSupported = !clientFeatures.contains(ClientFeature.GameObserve);
		boolean multiObservationNotSupported = !clientFeatures.contains(ClientFeature.MultiGameObserve);
		Iterator<GameImpl> iterator = list.iterator();
		GameImpl latestObservedGame = null;
		GameImpl latestOwnGame = null;
		while (iterator.hasNext()) {
			GameImpl game = iterator.next();
			if (game.hasAttribute(user.getName2())) {
				if (genericGamesNotSupported) {
					iterator.remove();
				} else {
					// The highest id is tracked before the removal below, so the newest game can
					// still be re-added after the loop.
					if (latestOwnGame == null || latestOwnGame.getId() < game.getId()) {
						latestOwnGame = game;
					}
					if (multiGamesNotSupported) {
						iterator.remove();
					}
				}
			} else {
				if (observationNotSupported) {
					iterator.remove();
				} else {
					if (latestObservedGame == null || latestObservedGame.getId() < game.getId()) {
						latestObservedGame = game;
					}
					if (multiObservationNotSupported) {
						iterator.remove();
					}
				}
			}
		}

		// Re-adding after the loop keeps the iterator's removals and this list change apart; the
		// kept game therefore ends up after any other entries.
		if (multiGamesNotSupported && latestOwnGame != null) {
			list.add(latestOwnGame);
		}
		if (multiObservationNotSupported && latestObservedGame != null) {
			list.add(latestObservedGame);
		}
	}

	/**
	 * Applies the same own/observed split and the same feature checks as filterGameList for a
	 * single game, but without the one-game limits.
	 */
	private static boolean isGameAccessible(GameImpl game, SystemUserImpl user) {
		Set<ClientFeature> clientFeatures = user.getClientFeatures();
		boolean genericGamesNotSupported = !clientFeatures.contains(ClientFeature.GenericGameSupport);
		boolean observationNotSupported = !clientFeatures.contains(ClientFeature.GameObserve);
		if (game.hasAttribute(user.getName2())) {
			if (genericGamesNotSupported) {
				return false;
			}
		} else {
			if (observationNotSupported) {
				return false;
			}
		}
		return true;
	}


	@Override
	protected Map<String, EventHandler> createEventHandlers() {
		Map<String, EventHandler> result = super.createEventHandlers();
		result.put(MATCH, new MatchEventHandler());
		result.put(CHALLENGE_LIST, new ChallengeListEventHandler());
		result.put(CHALLENGE, new ChallengeEventHandler());
		result.put(CHALLENGE_RSVP, new ChallengeRsvpEventHandler());
		result.put(CHALLENGE_REMOVE, new ChallengeRemoveEventHandler());
		result.put(GAME_ARCHIVE, new GameArchiveEventHandler());
		result.put(GAME_LIST, new GameListEventHandler());
		result.put(TOP_GAME_LIST, new TopGameListEventHandler());
		result.put(GAME, new GameEventHandler());
		result.put(END_GAME, new EndGameEventHandler());
		result.put(REQUEST_BUGHOUSE_PAIR, new RequestBughousePairHandler());
		result.put(CANCEL_BUGHOUSE_PAIR_REQUEST, new CancelBughousePairRequestHandler());
		result.put(ACCEPT_BUGHOUSE_PAIR_REQUEST, new AcceptBughousePairRequestHandler());
		result.put(DECLINE_BUGHOUSE_PAIR_REQUEST, new DeclineBughousePairRequestHandler());
		result.put(REQUEST_COMPUTER_ANALYSIS, new RequestComputerAnalysisEventHandler());
		return result;
	}

	@Override
	protected boolean canHandle(String channelId, SystemUserImpl eventOwner, Object data) {
		return super.canHandle(channelId, eventOwner, data);
	}

	@Override
	protected PaginationInfoListener getPaginationInfoListener(SystemUserImpl user) {
		return null;
	}


	protected class RequestComputerAnalysisEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			// Casts throw ClassCastException when a field has another type; missing fields reach
			// the listener as null.
			Long gId = (Long) data.get("gid");
			Boolean success = (Boolean) data.get("success");
			String codeMessage = (String) data.get("codeMessage");
			if (eventOwner.getGameListener() != null) {
				eventOwner.getGameListener().onGameComputerAnalysisRequested(gId, success, codeMessage);
			} else {
				handleUnsupported(channelId, eventOwner, data);
			}
		}
	}

	protected class DeclineBughousePairRequestHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			UserImpl from = ParseUtils.parseUser(data.get("from"));
			UserImpl to = ParseUtils.parseUser(data.get("to"));
			// A pair event is dropped without notice when either user fails to parse or no
			// bughouse listener is set.
			if (from != null && to != null && eventOwner.getBughouseListener() != null) {
				eventOwner.getBughouseListener().onPairRequestDeclined(from, to);
			}
		}
	}

	protected class AcceptBughousePairRequestHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			UserImpl from = ParseUtils.parseUser(data.get("from"));
			UserImpl to = ParseUtils.parseUser(data.get("to"));
			if (from != null && to != null && eventOwner.getBughouseListener() != null) {
				eventOwner.getBughouseListener().onPairRequestAccepted(from, to);
			}
		}
	}

	protected class CancelBughousePairRequestHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			UserImpl from = ParseUtils.parseUser(data.get("from"));
			UserImpl to = ParseUtils.parseUser(data.get("to"));
			if (from != null && to != null && eventOwner.getBughouseListener() != null) {
				eventOwner.getBughouseListener().onPairRequestCancelled(from, to);
			}
		}
	}

	protected class RequestBughousePairHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			UserImpl from = ParseUtils.parseUser(data.get("from"));
			UserImpl to = ParseUtils.parseUser(data.get("to"));
			if (from != null && to != null && eventOwner.getBughouseListener() != null) {
				eventOwner.getBughouseListener().onPairRequested(from, to);
			}
		}
	}

	protected class EndGameEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			// Returns early when the game id does not match a game the owner already holds, so an
			// end message for an unknown game changes nothing.
			Map gameData = ParseUtils.parseGameData(data);
			GameImpl gameImpl = ParseUtils.getGameById(eventOwner, gameData);
			if (gameImpl == null) {
				return;
			}
			String message = (String) data.get("message");
			Object[] newRatings = (Object[]) data.get("ratings");
			Object[] ratingChanges = (Object[]) data.get("ratingchanges");
			String codeMessage = (String) data.get("codemessage");
			gameImpl.setGameOverMessage(message);
			gameImpl.setCodeMessage(codeMessage);
			int i;
			if (newRatings != null) {
				List<Integer> resetRatings = new ArrayList<Integer>(2);
				// Entry i of the ratings array belongs to player i of the game. A null entry
				// leaves that player's rating as it was, and the owner's own stored rating is
				// updated too when the player is the owner.
				for (i = 0; i < newRatings.length; i++) {
					if (newRatings[i] != null) {
						int rating = ((Long) newRatings[i]).intValue();
						resetRatings.add(rating);
						UserImpl player = gameImpl.getPlayers().get(i);
						GameRatingClass ratingClass = gameImpl.getRatingClass();
						player.putRating(ratingClass, rating);
						if (eventOwner.getName2().equals(player.getName2())) {
							eventOwner.putRating(ratingClass, rating);
						}
					}
				}
				gameImpl.resetRatings(resetRatings);
			}

			if (ratingChanges != null) {
				List<Integer> newRatingChanges = new ArrayList<Integer>(2);
				// Null rating changes are skipped, so the list can be shorter than the array.
				for (Object ratingChange1 : ratingChanges) {
					if (ratingChange1 != null) {
						newRatingChanges.add(((Long) ratingChange1).intValue());
					}
				}

				gameImpl.setRatings(newRatingChanges);
			}

			// The state update runs before the chat cleanup and the listener call, so onGameOver
			// sees the final state.
			gameImpl.applyStateUpdate(eventOwner, ParseUtils.parseGameState(gameData), true);
			if (eventOwner.isVerified()) {
				// The game's chat room differs for players and observers, so the role is worked
				// out from the name2 attribute before the room is looked up.
				UserRoleEnum userRole = gameImpl.hasAttribute(eventOwner.getName2()) ? UserRoleEnum.Player : UserRoleEnum.Observer;
				Chat chat = eventOwner.getChat(ChatImpl.playerOrObserverRoomId(gameImpl.getId(), userRole));
				if (chat != null) {
					eventOwner.unsubscribeChat(chat);
				}
			}

			if (eventOwner.getGameListener() != null) {
				eventOwner.getGameListener().onGameOver(gameImpl);
			}
		}
	}

	protected class GameEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			GameImpl game = ParseUtils.parseGame(data.get("game"), eventOwner);
			Object top = data.get("top");
			Object observed = data.get("observed");
			// Games the client features rule out are dropped before any observer, top flag or
			// owner registration is applied.
			if (!isGameAccessible(game, eventOwner)) {
				return;
			}

			if (observed != null) {
				UserImpl observer = ParseUtils.parseUser(observed);
				game.setObserver(observer);
			}
			if (top != null) {
				game.setTopObserved((Boolean) top);
			}

			// An own game is added as played. For any other game, the subscription under the same
			// id is dropped before it is re-added as observed.
			if (game.hasAttribute(eventOwner.getName2())) {
				eventOwner.addPlayedGame(game);
			} else {
				eventOwner.unsubscribeGameById(game.getId());
				eventOwner.addObservedGame(game);
			}
		}
	}

	protected class TopGameListEventHandler extends GenericEventHandler {
		@Override
		protected void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws Exception {
			LogDebug.debug("MSG: TopGameList: user=" + eventOwner.getName2() + ", channelId=" + channelId + ", data=" + data);

			// Works like GameListEventHandler, except that games are neither feature-filtered nor
			// registered with the owner; they only reach the listener.
			Object objGames = data.get("games");
			Object objTopGameId = data.get("topgameid");
			Long topGameId = null;

			if (objTopGameId != null) {
				topGameId = (Long) objTopGameId;
			}

			if (objGames != null && objGames.getClass().isArray()) {
				Object[] games = (Object[]) objGames;
				List<GameImpl> resultList = new ArrayList<GameImpl>(games.length);
				for (Object gameData : games) {
					GameImpl game = ParseUtils.parseGame(gameData, eventOwner);
					resultList.add(game);

					//check top game
					if ((topGameId != null) && (topGameId.equals(game.getId()))) {
						game.setTopObserved(true);
					}
				}

				if (eventOwner.getGameListener() != null) {
					eventOwner.getGameListener().onTopGameListReceived(resultList);
				}
			}
		}
	}

	protected class GameListEventHandler extends GenericEventHandler {
		@Override
		protected void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws Exception {
			Object objGames = data.get("games");
			Object objTopGameId = data.get("topgameid");
			Long topGameId = null;

			if (objTopGameId != null) {
				topGameId = (Long) objTopGameId;
			}

			// A missing or non-array games field ends handling without any listener call.
			if (objGames != null && objGames.getClass().isArray()) {
				Object[] games = (Object[]) objGames;
				List<GameImpl> resultList = new ArrayList<GameImpl>(games.length);
				for (Object gameData : games) {
					GameImpl game = ParseUtils.parseGame(gameData, eventOwner);
					resultList.add(game);

					//check top game
					if ((topGameId != null) && (topGameId.equals(game.getId()))) {
						game.setTopObserved(true);
					}
				}

				// Filtering runs before the listener call and the registration loop, so both see
				// only the games the client supports.
				filterGameList(resultList, eventOwner);

				if (eventOwner.getGameListener() != null) {
					eventOwner.getGameListener().onGameListReceived(resultList);
				}

				// Registers each remaining game in the same way as GameEventHandler: own games as
				// played, others re-subscribed as observed.
				for (GameImpl game : resultList) {
					if (game.hasAttribute(eventOwner.getName2())) {
						eventOwner.addPlayedGame(game);
					} else {
						eventOwner.unsubscribeGameById(game.getId());
						eventOwner.addObservedGame(game);
					}
				}
			}
		}
	}

	protected class GameArchiveEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			UserImpl user = ParseUtils.parseUser(data.get("user"));
			List<GameImpl> list = new LinkedList<GameImpl>();
			Object objGames = data.get("games");
			// A missing or non-array games field yields an empty list, so the listener still gets
			// a call for the user.
			if (objGames != null && objGames.getClass().isArray()) {
				Object[] games = (Object[]) objGames;
				for (Object gameData : games) {
					list.add(ParseUtils.parseGame(gameData, eventOwner));
				}
			}

			if (eventOwner.getGameListener() != null) {
				eventOwner.getGameListener().onGameArchiveReceived(user, list);
			} else {
				handleUnsupported(channelId, eventOwner, data);
			}
		}
	}

	protected class ChallengeRemoveEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			Map challengeData = (Map) data.get("challenge");
			Long id = (Long) challengeData.get("id");
			Boolean expire = (Boolean) challengeData.get("expire");
			String text = (String) challengeData.get("txt");
			// Only an explicit false expire flag triggers onChallengeRemoved; a missing flag or
			// true is ignored.
			if (expire != null && !expire) {
				ChallengeListener listener = eventOwner.getChallengeListener();
				if (listener != null) {
					listener.onChallengeRemoved(id, text);
				}
			}
		}
	}

	protected class ChallengeRsvpEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			Map challengeData = (Map) data.get("challenge");
			Long id = (Long) challengeData.get("id");
			String by = (String) challengeData.get("by");
			// parseBoolean gives true only for the text "true", ignoring case, so a missing or
			// other value counts as a rejection or cancellation.
			Boolean rsvp = Boolean.parseBoolean((String) challengeData.get("rsvp"));
			String codeMessage = (String) challengeData.get("codemessage");

			ChallengeListener listener = eventOwner.getChallengeListener();
			if (listener != null) {
				// The four outcomes depend on who answered. Another user answering true means
				// accepted, and answering false means rejected. The owner answering true means its
				// cancel failed, and answering false means it was cancelled.
				boolean otherPlayer = !eventOwner.getName2().equals(by);
				if (rsvp) {
					if (otherPlayer) {
						listener.onChallengeAccepted(id, by, codeMessage);
					} else {
						listener.onChallengeCancelFailed(id, by, codeMessage);
					}
				} else {
					if (otherPlayer) {
						listener.onChallengeRejected(id, by, codeMessage);
					} else {
						listener.onChallengeCancelled(id, by, codeMessage);
					}
				}
			}
		}
	}

	protected class ChallengeEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			ChallengeImpl challenge = ParseUtils.parseChallenge(data.get("challenge"), eventOwner);
			// A challenge that cannot be parsed goes to handleUnsupported; a parsed one with no
			// listener is dropped.
			if (challenge != null) {
				if (eventOwner.getChallengeListener() != null) {
					eventOwner.getChallengeListener().onChallengeReceived(challenge);
				}
			} else {
				handleUnsupported(channelId, eventOwner, data);
			}
		}
	}

	protected class MatchEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			Long gId = (Long) data.get("gameId");
			Boolean success = (Boolean) data.get("success");
			String codeMessage = (String) data.get("codemessage");

			if (eventOwner.getChallengeListener() != null) {
				eventOwner.getChallengeListener().onMatchReceived(gId, success, codeMessage);
			}
		}
	}

	protected class ChallengeListEventHandler extends GenericListChannelHandler.GenericListEventHandler<Challenge> {
		@Override
		public void handleEvent(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			// When parseEntityMap returns null, the listener is not called.
			Map<String, Challenge> list = parseEntityMap(channelId, eventOwner, data, CHALLENGE_LIST, "challenges");
			if (list != null && eventOwner.getChallengeListener() != null) {
				eventOwner.getChallengeListener().onChallengeListReceived(list.values());
			}
		}

		@Override
		public Challenge createEntity(Map<String, Challenge> collectedMap, Object data, SystemUserImpl eventOwner, String methodName) {
			ChallengeImpl challenge = ParseUtils.parseChallenge(data, eventOwner);
			if (collectedMap != null && challenge != null) {
				// Challenges are keyed by id text, so a later challenge with the same id replaces
				// the earlier one. A null challenge is returned without being stored.
				collectedMap.put(challenge.getId().toString(), challenge);
			}
			return challenge;
		}
	}
}
