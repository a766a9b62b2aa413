package com.dorvolio.live.client.cometd.handlers;

import java.util.function.Function;

/**
 * Elements must already be Double or null. A Long or Integer throws ClassCastException.
 */
public final class DoubleConverterFunction implements Function<Object, Double> {
    @Override
    public final Double apply(final Object l) {
        return ListConverter.toDouble(l);
    }
}
