/*
 * Stream mapper used by parseModifiers for List input: it casts each element to String and
 * resolves it with GameOption.fromCode.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.common.game.GameOption;

import java.util.function.Function;

public final class ModifierParseFunction implements Function<Object, GameOption> {

	@Override
	public final GameOption apply(Object t) {
		return GameOption.fromCode((String) t);
	}
}
