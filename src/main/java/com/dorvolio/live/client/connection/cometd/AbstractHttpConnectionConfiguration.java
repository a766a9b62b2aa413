package com.dorvolio.live.client.connection.cometd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>AbstractHttpConnectionConfiguration class.</p>
 */
public abstract class AbstractHttpConnectionConfiguration<UCI, CT extends org.cometd.client.transport.ClientTransport>
        extends AbstractCometDConnectionConfiguration<UCI, CT> {

    /**
     * <p>Constructor for AbstractHttpConnectionConfiguration.</p>
     *
     * @param underlyingClient a {@link UnderlyingClient} object.
     * @param clientTransport a {@link ClientTransport} object.
     * @param url a {@link String} object.
     * @param shared a boolean.
     * @param maxNetworkDelay a {@link Long} object.
     * @param sslTrustAll a boolean.
     */
    protected AbstractHttpConnectionConfiguration(@NotNull UnderlyingClient<UCI, CT> underlyingClient,
                                                  @NotNull ClientTransport clientTransport,
                                                  @NotNull String url,
                                                  boolean shared,
                                                  @Nullable Long maxNetworkDelay,
                                                  boolean sslTrustAll) {
        // This class adds no state. It offers only the full constructor, so every HTTP
        // configuration states shared, maxNetworkDelay and sslTrustAll explicitly. equals and
        // hashCode are inherited, and because of the class check two different HTTP subclasses
        // never compare equal.
        super(underlyingClient, clientTransport, url, shared, maxNetworkDelay, sslTrustAll);
    }
}
