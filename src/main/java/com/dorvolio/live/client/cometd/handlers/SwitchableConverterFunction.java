/*
 * Raw Function whose conversion is fixed at construction by the public selector. With a non-zero
 * selector the input must be a Pool.Entry, or the cast throws ClassCastException.
 */
package com.dorvolio.live.client.cometd.handlers;

import java.util.function.Function;

import org.eclipse.jetty.util.Pool;

public final class SwitchableConverterFunction implements Function {
    public final int selector;

    public SwitchableConverterFunction(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(final Object l) {
        // selector 0 converts to Long; any other value delegates to Pool
        switch (selector) {
            case 0:
                return ListConverter.toLong(l);
        }
        return Pool.c((Pool.Entry) l);
    }
}
