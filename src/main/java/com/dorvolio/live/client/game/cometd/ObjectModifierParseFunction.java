package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.common.game.GameOption;

import java.util.function.Function;

/**
 * Converts elements with toString, so codes need not be Strings.
 */
public final class ObjectModifierParseFunction implements Function<Object, GameOption> {

	@Override
	public final GameOption apply(Object t) {
		return GameParseUtils.parseModifier(t);
	}
}
