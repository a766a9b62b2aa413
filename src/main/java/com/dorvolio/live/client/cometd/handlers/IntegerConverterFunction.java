/*
 * Function form of ListConverter.toInteger, which expects Long input and narrows it to an int.
 */
package com.dorvolio.live.client.cometd.handlers;

import java.util.function.Function;

public final class IntegerConverterFunction implements Function<Object, Integer> {
    @Override
    public final Integer apply(final Object l) {
        return ListConverter.toInteger(l);
    }
}
