/*
 * Timer task that re-sends one move for a game. It cancels itself and tells the user to stop
 * resending for that game once the game's move count passes the recorded count, the game is
 * examined, or 100 runs have happened. The task id includes username, game id, decoded move and
 * move count, so each move has its own task identity.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.util.Notation;

import java.util.Map;

public class MoveMessageResendingTask extends MessageResendingTask {

	private final GameImpl game;
	private final String move;
	private final int moveCount;
	private int attempts;

	public static final int MAX_RESENDS = 100;

	public MoveMessageResendingTask(SystemUserImpl user, GameImpl game, String move, int moveCount,
			Map<String, Object> cometdMessageData) {
		super(buildTaskId(user, game.getId(), move, moveCount), user, cometdMessageData);
		this.game = game;
		this.move = move;
		this.moveCount = moveCount;
	}

	public static String buildTaskId(SystemUserImpl user, long gameId, String move, int moveCount) {
		return MoveMessageResendingTask.class.getSimpleName() + ": username=" + user.getUsername() + ", gameId=" + gameId
				+ ", move=" + Notation.decode(move) + ", moveCount=" + moveCount;
	}

	@Override
	public void execute() {
		SystemUserImpl user = getUser();
		// attempts counts every run, including runs skipped while disconnected. For example, with
		// moveCount=5 a game still at 5 moves gets the move resent, while a game at 6 moves
		// cancels the task.
		if (attempts++ < MAX_RESENDS && !game.isExamined() && game.getMoveCount() <= moveCount) {
			if (user.isConnected()) {
				user.sendUserServiceMessage(ChannelDefinition.UserServices, getCometdMessageData());
				if (user.getDebugGameListener() != null) {
					user.getDebugGameListener().onMoveResend(game, moveCount, Notation.decode(move));
				}
			}
		} else {
			cancel();
			user.cancelMoveResending(game.getId());
		}
	}

	public GameImpl getGame() {
		return game;
	}

	public String getMove() {
		return move;
	}

	public int getMoveCount() {
		return moveCount;
	}
}
