package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientListener;
import com.dorvolio.live.common.ErrorCode;

import java.util.List;
import java.util.UUID;

/**
 * Games are identified by their Long id, while a removed seek is identified by its UUID.
 */
public interface GameEventListener extends ClientListener {
	public void onGameList(List gameList);

	public void onGameEnded(Long id, ErrorCode reason);

	public void onGameAccepted(Long id, ErrorCode reason);

	public void onSeekAdded(GameSeek seek);

	public void onGameMove(Long id, String move);

	public void onGameRemoved(Long id, ErrorCode errorCode);

	public void onGameClosed(Long id);

	public void onGameFailed(Long id, String username, ErrorCode errorCode);

	public void onGameMessage(Long id, String message, ErrorCode errorCode);

	public void onSeekRemoved(UUID uuid, ErrorCode errorCode);
}
