/*
 * Groups six sub-handlers for incoming CometD game messages, each tied to one MessageType: public
 * game list snapshots, single game additions, game removals, full game snapshots, incremental game
 * state and clock adjustments. The list-related handlers notify PublicGameListManager listeners.
 * The full-game and state handlers update a LiveGame, reconcile the user's last sent move through
 * handleLastSentMoveOnGameUpdate, and then notify GameManager listeners. When the needed manager
 * component is missing, a handler does nothing beyond parsing or logging.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractCompositeMessageHandler;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.GameListener2;
import com.dorvolio.live.client.game.GameCallback;
import com.dorvolio.live.client.game.GameDetails;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.game.MoveNotation;
import com.dorvolio.live.client.game.PendingMove;
import com.dorvolio.live.client.game.PublicGameListManager;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.ErrorCode;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.game.GameUpdateReason;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.client.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * CometD-specific {@link AbstractCompositeMessageHandler} implementation, listening and responding to incoming 
 * game-related messages.
 */
public class GameChannelHandler extends AbstractCompositeMessageHandler {
	
	public GameChannelHandler() {
		// Each sub-handler names the message type it serves in its own constructor.
		super(
				new GameListMessageHandler(),
				new GameAddedMessageHandler(),
				new GameRemovedMessageHandler(),
				new FullGameMessageHandler(),
				new GameStateMessageHandler(),
				new AdjustClocksMessageHandler()
		);
	}
	

	protected static class GameListMessageHandler extends AbstractCompositeMessageHandler.ArrayEntityHandler<LiveGame> {

		public GameListMessageHandler() {
			// Reads the array under the "games" key of a GameList message; parseEntity converts
			// one element with GameParseUtils.parseGame.
			super(MessageType.GameList, "games");
		}

		@Override
		public LiveGame parseEntity(Object entity, CometDLiveChessClient client) {
			return GameParseUtils.parseGame(entity, client);
		}

		@Override
		public void handle(String channel, Map data, CometDLiveChessClient client) {
			// Entities are parsed before the manager check, so parsing happens even when no
			// PublicGameListManager is present.
			parseEntities(channel, data, client);

			PublicGameListManager gm = (PublicGameListManager) client.getComponentManager(PublicGameListManager.class);
			if (gm != null) {
				CometDConnectionManager cm = (CometDConnectionManager) client.getConnectionManager();
				cm.getSubscriptionIdFor(channel);

				Long total = (Long) data.get("total");
				if (total != null) {
					total.intValue();
				}

				for (GameCallback listener : (Collection<GameCallback>) gm.getListeners()) {
					listener.onPlayerJoin();
				}
			}
		}
	}

	protected static class GameAddedMessageHandler extends AbstractMessageHandler {

		public GameAddedMessageHandler() {
			super(MessageType.Game);
		}

		@Override
		public void handle(String channel, Map data, CometDLiveChessClient client) {
			Map<String, Object> gameContainer = (Map<String, Object>) data.get("game");
			// A Game message without a game map fails this assertion before anything is parsed.
			Assertions.assertNotNull(gameContainer);
			GameParseUtils.parseGame(gameContainer, client);

			PublicGameListManager gm = (PublicGameListManager) client.getComponentManager(PublicGameListManager.class);
			if (gm != null) {
				CometDConnectionManager cm = (CometDConnectionManager) client.getConnectionManager();
				cm.getSubscriptionIdFor(channel);

				for (GameCallback listener : (Collection<GameCallback>) gm.getListeners()) {
					listener.onSpectatorChange();
				}
			}
		}
	}

	protected static class GameRemovedMessageHandler extends AbstractMessageHandler {

		public GameRemovedMessageHandler() {
			super(MessageType.GameRemove);
		}

		@Override
		public void handle(String channel, Map data, CometDLiveChessClient client) {
			final Object gameContainer = data.get("game");
			Assertions.assertNotNull(gameContainer);
			// The game entry must be a map before its id can be read.
			Assertions.assertTrue(gameContainer instanceof Map);
			Long gameId = (Long) ((Map<String, Object>) gameContainer).get("id");

			PublicGameListManager gm = (PublicGameListManager) client.getComponentManager(PublicGameListManager.class);
			if (gm != null) {
				CometDConnectionManager cm = (CometDConnectionManager) client.getConnectionManager();
				cm.getSubscriptionIdFor(channel);

				for (GameCallback listener : (Collection<GameCallback>) gm.getListeners()) {
					listener.onRematch();
				}
			}
		}
	}

	protected static class FullGameMessageHandler extends AbstractMessageHandler {

		public FullGameMessageHandler() {
			super(MessageType.FullGame);
		}

		@Override
		public void handle(String channel, Map data, CometDLiveChessClient client) {
			// The GameManager component is cast to CometDGameManager because
			// handleLastSentMoveOnGameUpdate needs its resend-task control.
			final CometDGameManager gameManager = (CometDGameManager) client.getComponentManager(GameManager.class);
			boolean invoked = false;
			LiveGame game = null;

			if (gameManager != null) {
				Map<String, Object> gameContainer = GameParseUtils.extractGameMap(data);
				// If extractGame yields null, the snapshot is parsed into a new game further down,
				// unlike GameStateMessageHandler, which skips the update in that case.
				game = GameParseUtils.extractGame(client, gameContainer);

				GameUpdateReason gameUpdateReason = null;
				String gameUpdateReasonStr = (String) gameContainer.get("reason");
				if (gameUpdateReasonStr != null) {
					// Matches the reason string case-insensitively against the enum names; for
					// example, "error" gives GameUpdateReason.Error. An unknown or absent string
					// leaves the reason null.
					for (GameUpdateReason updateReason : GameUpdateReason.values()) {
						if (updateReason.name().equalsIgnoreCase(gameUpdateReasonStr)) {
							gameUpdateReason = updateReason;
							break;
						}
					}
				}
				ErrorCode codeMessage = ErrorCode.findByCode((String) gameContainer.get("codemessage"));
				String message = (String) gameContainer.get("message");

				if (game == null) {
					game = GameParseUtils.parseGame(gameContainer, client);
				}
				GameDetails gameDetails = GameParseUtils.parseGameState(gameContainer);
				game.setStreamId((String) gameContainer.get("streamid"));
				// A full snapshot passes true here, whereas GameStateMessageHandler applies
				// incremental updates with false.
				game.applyUpdate(gameDetails, true);

				// Reconciliation runs after applyUpdate so that it compares the pending move
				// against the new last move and move count.
				handleLastSentMoveOnGameUpdate(client.getUsername(), gameManager, game, gameUpdateReason, codeMessage);

				Object ratingChangesObj = data.get("ratingchanges");
				// Rating changes are used only as an array of exactly three entries. Each Long is
				// narrowed to int and nulls are kept, so [8, null, -8] stays [8, null, -8]; any
				// other length leaves the game's value untouched.
				if (ratingChangesObj != null && ratingChangesObj instanceof Object[]) {
					Object[] ratingChangesArray = (Object[]) ratingChangesObj;
					if (ratingChangesArray.length == 3) {
						List<Integer> ratingChanges = new ArrayList<Integer>();
						for(Object ratingChangesObjItem : ratingChangesArray) {
							Long ratingChangesLong = (Long) ratingChangesObjItem;
							Integer ratingChangesInteger = null;
							if (ratingChangesLong != null)
								ratingChangesInteger = (int) ratingChangesLong.longValue();
							ratingChanges.add(ratingChangesInteger);
						}
						game.setPossibleRatingChanges(ratingChanges);
					}
				}

				Object observedObject = data.get("top");
				Boolean observed = null;
				if (observedObject != null) {
					observed = (Boolean) observedObject;
				}
				// A missing top flag leaves the game's observed state as it was.
				if (observed != null)
					game.setTopObserved(observed);

				gameManager.notifyOnGame(game);

				for (GameListener2 listener : gameManager.getListeners()) {
					listener.onMoveUndone(game, gameUpdateReason);
					invoked = true;
				}
			}

			// invoked stays false when the manager is missing or has no listeners, and that case
			// only produces a debug log.
			if (!invoked) {
				ClientLogger.LOG.debug(getClass().getSimpleName()
								  + ": No listeners invoked on FullGame: user=" + client.getUsername()
								  + ", gameManager=" + gameManager
								  + "\n  game=" + game
								  + "\n  data=" + data);
			}
		}
	}

	protected static class GameStateMessageHandler extends AbstractMessageHandler {

		public GameStateMessageHandler() {
			super(MessageType.GameState);
		}

		@Override
		public void handle(String channel, Map data, CometDLiveChessClient client) {
			final CometDGameManager gameManager = (CometDGameManager) client.getComponentManager(GameManager.class);
			boolean invoked = false;
			LiveGame game = null;

			if (gameManager != null) {
				Map<String, Object> gameContainer = GameParseUtils.extractGameMap(data);
				game = GameParseUtils.extractGame(client, gameContainer);

				GameUpdateReason gameUpdateReason = null;
				String gameUpdateReasonStr = (String) gameContainer.get("reason");
				if (gameUpdateReasonStr != null) {
					for (GameUpdateReason updateReason : GameUpdateReason.values()) {
						if (updateReason.name().equalsIgnoreCase(gameUpdateReasonStr)) {
							gameUpdateReason = updateReason;
							break;
						}
					}
				}
				ErrorCode codeMessage = ErrorCode.findByCode((String) gameContainer.get("codemessage"));
				String message = (String) gameContainer.get("message");

				// The state is applied only when extractGame returns a game; otherwise the message
				// ends in the debug log below.
				if (game != null) {
					GameDetails gameDetails = GameParseUtils.parseGameState(gameContainer);
					game.applyUpdate(gameDetails, false);

					handleLastSentMoveOnGameUpdate(client.getUsername(), gameManager, game, gameUpdateReason, codeMessage);

					for (GameListener2 listener : gameManager.getListeners()) {
						listener.onMoveMade(game, gameUpdateReason);
						invoked = true;
					}
				}
			}

			if (!invoked)
				ClientLogger.LOG.debug(getClass().getSimpleName()
								  + ": No listeners invoked on GameState: user=" + client.getUsername()
								  + ", gameManager=" + gameManager
								  + "\n  game=" + game
								  + "\n  data=" + data);
		}
	}

	protected static class AdjustClocksMessageHandler extends AbstractMessageHandler {

		public AdjustClocksMessageHandler() {
			super(MessageType.AdjustClocks);
		}

		@Override
		public void handle(String channel, Map data, CometDLiveChessClient client) {
			GameManager gameManager = client.getComponentManager(GameManager.class);
			if (gameManager != null) {
				// Every field is read as a Long, and absent entries come back as null.
				Long gameId = (Long) data.get("gid");
				Object playerContainer = data.get("player");
				Long clock = (Long) data.get("clock");
				Long adjustClock = (Long) data.get("adjustclock");
				Long resultClock = (Long) data.get("resultclock");

				User user = UserParseUtils.parseUser(playerContainer);
				LiveGame game = gameManager.getGameById(gameId);
				// An unknown gameId makes the whole message a no-op. The clock changes only when
				// resultclock is present, using the username parsed from the player entry.
				if (game != null) {
					if (resultClock != null)
						game.adjustClock(user.getUsername(), resultClock);

					int clockInt = -1;
					if (clock != null)
						clockInt = clock.intValue();
					int adjustClockInt = -1;
					if (adjustClock != null)
						adjustClockInt = adjustClock.intValue();
					int resultClockInt = -1;
					if (resultClock != null)
						resultClockInt = resultClock.intValue();

					// Listeners get the game and the parsed player, even when resultclock was
					// absent and no clock changed.
					for (GameListener2 listener : gameManager.getListeners()) {
						listener.onPlayerChanged(game, user);
					}
				}
			}
		}
	}

	/**
	 * Reconciles the user's last sent move with a fresh server update. Observers, and updates that
	 * leave the user to move, return early. Otherwise an unsettled pending move is failed when the
	 * reason is Error or MoveTakeBack and the server's last move differs from it. It is
	 * acknowledged when the encoded move and the move count both match. Either outcome cancels the
	 * game's resend task, and any other combination is only logged.
	 */
	protected static void handleLastSentMoveOnGameUpdate(String currentUsername, CometDGameManager gameManager, 
														 LiveGame game, GameUpdateReason gameUpdateReason, 
														 ErrorCode codeMessage) {
		boolean updateResult = game.isPlayer(currentUsername);
		if (!updateResult) {
			LiveGame.LOG.debug("handleLastSentMove: Nothing to do for observer: currentUsername=" + currentUsername
							  + ", gameId=" + game.getGameId()
							  + ", gameUpdateReason=" + gameUpdateReason
							  + ", codeMessage=" + codeMessage
							  + ", moveCount=" + game.getMoveCount()
							  + ", lastMove=" + (game.getLastEncodedMove() != null ? MoveNotation.decode(game.getLastEncodedMove()) : null));
			return;
		}

		// If the user is to move, the latest move was the opponent's, so the pending move is not
		// touched here.
		updateResult = game.isUserToMove(currentUsername);
		if (updateResult) {
			LiveGame.LOG.debug("handleLastSentMove: Last move was opponent move: do=nothing, currentUsername=" + currentUsername
							  + ", gameId=" + game.getGameId()
							  + ", gameUpdateReason=" + gameUpdateReason
							  + ", codeMessage=" + codeMessage
							  + ", moveCount=" + game.getMoveCount()
							  + ", lastMove=" + (game.getLastEncodedMove() != null ? MoveNotation.decode(game.getLastEncodedMove()) : null));
			return;
		}

		final PendingMove pendingMove = game.getLastMove();

		if (pendingMove != null) {
			// A move already acknowledged or failed is settled and left alone.
			if (!pendingMove.isAcknowledged() && !pendingMove.isFailed()) {
				// A mismatch alone does not fail the move: under any other reason, a differing
				// last move falls through to the log-only branch.
				boolean failMove = (gameUpdateReason == GameUpdateReason.Error
						|| gameUpdateReason == GameUpdateReason.MoveTakeBack)
								   && !pendingMove.getEncodedMove().equals(game.getLastEncodedMove());

				if (failMove) {
					pendingMove.fail(codeMessage);
					gameManager.cancelMoveMessageResendingTask(game.getGameId());
					LiveGame.LOG.debug("handleLastSentMove: LastSentMove failed: currentUsername=" + currentUsername
									  + ", gameId=" + game.getGameId()
									  + ", gameUpdateReason=" + gameUpdateReason
									  + ", codeMessage=" + codeMessage
									  + ", lastSentMove=" + pendingMove);
				} else {
					// Both checks are needed. With a matching encoding and a pending count of 12,
					// a game move count of 12 acknowledges the move, while a count of 11 leaves it
					// pending.
					if (pendingMove.getEncodedMove().equals(game.getLastEncodedMove())
							&& pendingMove.getCount() == game.getMoveCount().intValue()) {
						// The acknowledgement records the server's clock for the user, taken from
						// the just-updated game.
						pendingMove.acknowledge(game.getServerClockValue(currentUsername));
						gameManager.cancelMoveMessageResendingTask(game.getGameId());
						LiveGame.LOG.debug("handleLastSentMove: LastSentMove acknowledged: currentUsername=" + currentUsername
										  + ", gameId=" + game.getGameId()
										  + ", gameUpdateReason=" + gameUpdateReason
										  + ", codeMessage=" + codeMessage
										  + ", lastSentMove=" + pendingMove);
					} else {
						LiveGame.LOG.debug("handleLastSentMove: LastSentMove cannot be failed or acknowledged - 1: currentUsername=" + currentUsername
										  + ", gameId=" + game.getGameId()
										  + ", gameUpdateReason=" + gameUpdateReason
										  + ", codeMessage=" + codeMessage
										  + ", gameMoveCount=" + game.getMoveCount()
										  + ", gameLastMove=" + game.getLastEncodedMove()
										  + ", lastSentMove=" + pendingMove);
					}
				}
			} else {
				LiveGame.LOG.debug("handleLastSentMove: LastSentMove cannot be failed or acknowledged - 2: currentUsername=" + currentUsername
								  + ", gameId=" + game.getGameId()
								  + ", gameUpdateReason=" + gameUpdateReason
								  + ", codeMessage=" + codeMessage
								  + ", gameMoveCount=" + game.getMoveCount()
								  + ", gameLastMove=" + game.getLastEncodedMove()
								  + ", lastSentMove=" + pendingMove);
			}
		} else {
			LiveGame.LOG.debug("handleLastSentMove: LastSentMove cannot be failed or acknowledged - 3: currentUsername=" + currentUsername
							  + ", gameId=" + game.getGameId()
							  + ", gameUpdateReason=" + gameUpdateReason
							  + ", codeMessage=" + codeMessage
							  + ", gameMoveCount=" + game.getMoveCount()
							  + ", gameLastMove=" + game.getLastEncodedMove()
							  + ", lastSentMove=" + pendingMove);
		}
	}
}
