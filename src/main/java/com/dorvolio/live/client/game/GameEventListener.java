/*
 * Declares callbacks for challenge events: a received list or challenge, and the results of
 * declining, cancelling, accepting or removing one. Each failure callback carries an ErrorCode,
 * and a challenge is identified by its Long id.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientListener;
import com.dorvolio.live.common.ErrorCode;

import java.util.List;
import java.util.UUID;

public interface GameEventListener extends ClientListener {
	public void onChallengeListReceived(List gameList);

	public void onChallengeDeclineFailed(Long id, ErrorCode reason);

	public void onChallengeCancelFailed(Long id, ErrorCode reason);

	public void onChallengeReceived(GameSeek seek);

	public void onChallengeCancelled(Long id, String move);

	public void onChallengeAcceptFailed(Long id, ErrorCode errorCode);

	public void onChallengeRemoved(Long id);

	public void onChallengeDeclined(Long id, String username, ErrorCode errorCode);

	public void onChallengeAccepted(Long id, String message, ErrorCode errorCode);

	/**
	 * This is the only callback that identifies the challenge by a UUID instead of a Long id.
	 */
	public void onChallengeFailed(UUID uuid, ErrorCode errorCode);
}
