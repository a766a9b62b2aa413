/*
 * Timer task that re-sends a game state query for one game, with one task identity per user and
 * game id. It stops once the game has more moves than at construction, is examined, reaches 100
 * runs, or finds the user disconnected.
 */
package com.dorvolio.live.client.impl;

import java.util.Map;

public class QueryGameStateMessageResendingTask extends MessageResendingTask {

	private final GameImpl game;
	private final int moveCount;
	private int attempts;

	public static final int MAX_RESENDS = 100;

	public QueryGameStateMessageResendingTask(SystemUserImpl user, GameImpl game, Map<String, Object> cometdMessageData) {
		super(buildTaskId(user, game.getId()), user, cometdMessageData);
		this.game = game;
		moveCount = game.getMoveCount();
	}

	public static String buildTaskId(SystemUserImpl user, long gameId) {
		return QueryGameStateMessageResendingTask.class.getSimpleName() + ": username=" + user.getUsername() + ", gameId="
				+ gameId;
	}

	@Override
	public void execute() {
		SystemUserImpl user = getUser();
		// Unlike the move resend, a disconnected user cancels this task instead of just skipping a
		// run.
		if (attempts++ < MAX_RESENDS && !game.isExamined() && game.getMoveCount() <= moveCount && user.isConnected()) {

            user.sendUserServiceMessage(ChannelDefinition.UserServices, getCometdMessageData());
			if (user.getDebugGameListener() != null) {
	            user.getDebugGameListener().onGameStateQuery(game);
			}
		} else {
			cancel();
			user.cancelQueryGameStateResending(game.getId());
		}
	}

	public GameImpl getGame() {
		return game;
	}
}
