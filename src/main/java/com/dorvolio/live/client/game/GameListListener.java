package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientListener;

/**
 * Listener for updates of the list of open games and seeks.
 */
public interface GameListListener extends ClientListener {

	/**
	 * None of these callbacks passes the changed games or seeks as arguments.
	 */
	public void onSeeksUpdated();

	public void onSeeksReset();

	public void onGameOpened();

	public void onGameListCleared();

	public void onGameListReset();

	public void onGamesLoaded();

	public void onGameAdded();

	public void onGamesCleared();

	public void onGameUpdated();

	void onMoveResendFailed();

	void onMoveResendingCancelled();

	void onMoveResent();
}
