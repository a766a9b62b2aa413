/*
 * Wraps ArenaParseUtils.toLong2 as a raw Function, passing each input straight to it.
 */
package com.dorvolio.live.client.competition.arena.cometd;

import java.util.function.Function;

public final class ArenaParseFunction implements Function {

    @Override
    public final Object apply(Object t) {
        return ArenaParseUtils.toLong2(t);
    }

}
