/*
 * Maps a GameOption to its code, the reverse direction of the modifier parse functions, for use as
 * a stream mapper.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.common.game.GameOption;

import java.util.function.Function;

public final class ModifierCodeFunction implements Function<GameOption, Object> {

	@Override
	public final Object apply(GameOption t) {
		return t.getCode();
	}
}
