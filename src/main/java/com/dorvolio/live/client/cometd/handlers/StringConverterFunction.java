/*
 * Function form of ListConverter.toStringValue: null passes through, and a non-String element
 * throws ClassCastException.
 */
package com.dorvolio.live.client.cometd.handlers;

import java.util.function.Function;

public final class StringConverterFunction implements Function<Object, String> {
    @Override
    public final String apply(final Object l) {
        return ListConverter.toStringValue(l);
    }
}
