/*
 * Wraps one implementation object of generic type UCI and hands it out through the
 * UnderlyingClient interface. Subclasses fix the concrete implementation and transport type CT.
 */
package com.dorvolio.live.client.connection.cometd;

import org.jetbrains.annotations.NotNull;

/**
 * <p>AbstractUnderlyingClient class.</p>
 *
 */
public abstract class AbstractUnderlyingClient<UCI, CT extends org.cometd.client.transport.ClientTransport>
        implements UnderlyingClient<UCI, CT> {

    /**
     * Final and set only in the constructor, so every caller sees the same wrapped implementation.
     */
    private final UCI underlyingClientImplementation;

    /**
     * <p>Constructor for AbstractUnderlyingClient.</p>
     *
     * @param underlyingClientImplementation a UCI object.
     */
    public AbstractUnderlyingClient(@NotNull UCI underlyingClientImplementation) {
        this.underlyingClientImplementation = underlyingClientImplementation;
    }

    /** {@inheritDoc} */
    @Override
    public UCI getUnderlyingClientImplementation() {
        return underlyingClientImplementation;
    }
}
