/*
 * Holds the player names for a game start along with a lag period; the set is checked non-null and
 * kept as given, not copied.
 */
package com.dorvolio.live.client.impl.lags;

import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.Period;

import java.util.Set;

public class GameStartLag extends Lag {
	private final Set<String> playerNames;

	public GameStartLag(Set<String> playerNames, Period lagPeriod) {
		super(lagPeriod);

		Assert.assertNotNull(playerNames);

		this.playerNames = playerNames;
	}

	public Set<String> getPlayerNames() {
		return playerNames;
	}
}
