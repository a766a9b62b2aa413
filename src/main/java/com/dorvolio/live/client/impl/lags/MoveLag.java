/*
 * Carries one move of a game with a lag period: the move string, game id, notation and move
 * number, each checked non-null and read back through getters.
 */
package com.dorvolio.live.client.impl.lags;

import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.Period;

public class MoveLag extends Lag {
	private final String move;
	private final Long gameId;
	private final String notation;
	private final Integer moveNumber;

	/**
	 * The two String parameters, move and notation, are not adjacent and the compiler cannot catch
	 * them being swapped.
	 */
	public MoveLag(String move, Long gameId, String notation, Integer moveNumber, Period lagPeriod) {
		super(lagPeriod);

		Assert.assertNotNull(move);
		Assert.assertNotNull(gameId);
		Assert.assertNotNull(notation);
		Assert.assertNotNull(moveNumber);

		this.move = move;
		this.gameId = gameId;
		this.notation = notation;
		this.moveNumber = moveNumber;
	}

	public Long getGameId() {
		return gameId;
	}

	public String getNotation() {
		return notation;
	}

	public String getMove() {
		return move;
	}

	public Integer getMoveNumber() {
		return moveNumber;
	}
}
