package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientListener;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.ErrorCode;
import com.dorvolio.live.common.game.GameUpdateReason;

import java.util.List;

/**
 * This interface provides game callbacks.
 */
public interface GameListener2 extends ClientListener {

	/**
	 * Called when current move made.
	 *
	 * @param liveGame the {@link com.dorvolio.live.client.game.LiveGame} instance
	 * @param move update reason
	 */
	void onMoveMade(LiveGame liveGame, GameUpdateReason move);

	/**
	 * Called when a game is started for the user.
	 *
	 * @param liveGame A {@link com.dorvolio.live.client.game.LiveGame} instance.
	 */
	void onGameEnded(LiveGame liveGame);

	/**
	 * Called when a game is finished.
	 * 
	 * @param errorCode an {@link com.dorvolio.live.common.ErrorCode} instance
	 */
	void onGameStreamStartFailed(ErrorCode errorCode);

	/**
	 * Called when draw offer message received.
	 *
	 * @param draw draw offers
	 */
	void onGameListReceived(List draw);

	/**
	 * Called when clock is updated.
	 *
	 * @param gameId live game identifier
	 * @param clockValue clock value
	 * @param username username of the clock's player
	 * @param errorCode an {@link com.dorvolio.live.common.ErrorCode} instance
	 */
	void onMoveFailed(Long gameId, Integer clockValue, String username, ErrorCode errorCode);

	/**
	 * Called when a move of the given game is undone, with the update reason.
	 */
	void onMoveUndone(LiveGame liveGame, GameUpdateReason move);

	/**
	 * Called when a player of the given game changes.
	 */
	void onPlayerChanged(LiveGame liveGame, User whitePlayer);

	/**
	 * Called with a text message.
	 */
	void onGameStreamStarted(String message);

	/**
	 * Called when the abortables list changes.
	 */
	void onTopGameListReceived(List abort);

	/**
	 * Called on a game error with its message and error code.
	 */
	void onAdjustClocksFailed(String errorMessage, ErrorCode gameId);
}
