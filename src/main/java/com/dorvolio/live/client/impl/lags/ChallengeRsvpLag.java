/*
 * Immutable record of one reply to a challenge: the challenge id, the replying player's name and
 * whether it was accepted, with the lag period handed to the Lag base class.
 */
package com.dorvolio.live.client.impl.lags;

import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.Period;

public class ChallengeRsvpLag extends Lag {
	private final Long challengeId;
	private final String playerName;
	private final boolean accepted;

	/**
	 * Both challengeId and playerName are checked with Assert.assertNotNull before they are
	 * stored.
	 */
	public ChallengeRsvpLag(Long challengeId, String playerName, boolean accepted, Period lagPeriod) {
		super(lagPeriod);

		Assert.assertNotNull(challengeId);
		Assert.assertNotNull(playerName);

		this.challengeId = challengeId;
		this.playerName = playerName;
		this.accepted = accepted;
	}

	public Long getChallengeId() {
		return challengeId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public boolean isAccepted() {
		return accepted;
	}
}
